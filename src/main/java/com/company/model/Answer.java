/*
 * Maps an answer row with two required strings, question and alternative, to the ANSWER table.
 * Named queries find or count answers by either field, by id, or all at once, and reach the
 * answers in a Sheet's collection. Both fields are plain text columns, not links to other
 * entities, so lookups match on exact string equality.
 */
package com.company.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "Answer")
@Table(name = "ANSWER")
@NamedQueries({
        // Each filtered find query has a COUNT twin with the same WHERE clause, so a caller can
        // total the matches. findByPersistenceId has no twin because filtering on the id yields at
        // most one row.
        @NamedQuery(name = "Answer.findByPersistenceId", query = "SELECT a\nFROM Answer a\nWHERE a.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Answer.findByQuestion", query = "SELECT a\nFROM Answer a\nWHERE a.question= :question\nORDER BY a.persistenceId"),
        @NamedQuery(name = "Answer.findByAlternative", query = "SELECT a\nFROM Answer a\nWHERE a.alternative= :alternative\nORDER BY a.persistenceId"),
        @NamedQuery(name = "Answer.find", query = "SELECT a\nFROM Answer a\nORDER BY a.persistenceId"),
        @NamedQuery(name = "Answer.countForFindByQuestion", query = "SELECT COUNT(a)\nFROM Answer a\nWHERE a.question= :question\n"),
        @NamedQuery(name = "Answer.countForFindByAlternative", query = "SELECT COUNT(a)\nFROM Answer a\nWHERE a.alternative= :alternative\n"),
        @NamedQuery(name = "Answer.countForFind", query = "SELECT COUNT(a)\nFROM Answer a\n"),
        @NamedQuery(name = "Answer.findAnswersBySheetPersistenceId", query = "SELECT answers_1 FROM Sheet sheet_0 JOIN sheet_0.answers as answers_1 WHERE sheet_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Answer.countForFindAnswersBySheetPersistenceId", query = "SELECT COUNT(answers_1) FROM Sheet sheet_0 JOIN sheet_0.answers as answers_1 WHERE sheet_0.persistenceId= :persistenceId")
})
public class Answer implements org.bonitasoft.engine.bdm.Entity {

    // Drawn from hibernate_sequence, which the other entities shown also use, so ids are unique
    // across their tables.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // Optimistic-lock counter that JPA maintains; a stale value makes an update fail instead of
    // silently overwriting newer data.
    @Version
    private Long persistenceVersion;

    @Column(name = "QUESTION", nullable = false, length = 255)
    private String question;

    // Holds the alternative as text of up to 255 characters, not as a reference to an Alternative
    // entity.
    @Column(name = "ALTERNATIVE", nullable = false, length = 255)
    private String alternative;

    public void setPersistenceId(final Long persistenceId) {
        this.persistenceId = persistenceId;
    }

    @Override
    public Long getPersistenceId() {
        return this.persistenceId;
    }

    public void setPersistenceVersion(final Long persistenceVersion) {
        this.persistenceVersion = persistenceVersion;
    }

    public Long getPersistenceVersion() {
        return this.persistenceVersion;
    }

    public void setQuestion(String question) {        this.question = question;
    }
    
    public String getQuestion() {
        return this.question;
    }

    public void setAlternative(String alternative) {        this.alternative = alternative;
    }
    
    public String getAlternative() {
        return this.alternative;
    }
}
