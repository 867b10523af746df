/*
 * Maps a question's text to the QUESTION table, with a required description. A question holds no
 * reference to its stage. Stage owns that link through its questions list, and the stage-based
 * named queries walk the list from the stage side.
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

@Entity(name = "Question")
@Table(name = "QUESTION")
@NamedQueries({
        // findByDescription is an exact match sorted by persistenceId. The stage queries return or
        // count the questions in the questions list of the Stage with the given persistenceId.
        @NamedQuery(name = "Question.findByPersistenceId", query = "SELECT q\nFROM Question q\nWHERE q.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Question.findByDescription", query = "SELECT q\nFROM Question q\nWHERE q.description= :description\nORDER BY q.persistenceId"),
        @NamedQuery(name = "Question.find", query = "SELECT q\nFROM Question q\nORDER BY q.persistenceId"),
        @NamedQuery(name = "Question.countForFindByDescription", query = "SELECT COUNT(q)\nFROM Question q\nWHERE q.description= :description\n"),
        @NamedQuery(name = "Question.countForFind", query = "SELECT COUNT(q)\nFROM Question q\n"),
        @NamedQuery(name = "Question.findQuestionsByStagePersistenceId", query = "SELECT questions_1 FROM Stage stage_0 JOIN stage_0.questions as questions_1 WHERE stage_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Question.countForFindQuestionsByStagePersistenceId", query = "SELECT COUNT(questions_1) FROM Stage stage_0 JOIN stage_0.questions as questions_1 WHERE stage_0.persistenceId= :persistenceId") })
public class Question implements org.bonitasoft.engine.bdm.Entity {

// ============ Attributes ============ //

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {
            @Parameter(name = "sequence_name", value = "hibernate_sequence")
    })
    private Long persistenceId;

    // Optimistic-lock counter that the provider raises on each update.
    @Version
    private Long persistenceVersion;

    // Required, with column length 255. The STAGE_PID column that ties a question to a stage is
    // written by Stage's mapping, not by this class.
    @Column(name = "DESCRIPTION", nullable = false, length = 255)
    private String description;

// ============ Methods ============ //

    public void setPersistenceId(Long persistenceId) {
        this.persistenceId = persistenceId;
    }

    @Override
    public Long getPersistenceId() {
        return this.persistenceId;
    }

    public void setPersistenceVersion(Long persistenceVersion) {
        this.persistenceVersion = persistenceVersion;
    }

    public Long getPersistenceVersion() {
        return this.persistenceVersion;
    }

    // No checks here; a null description is refused by the NOT NULL column on write.
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
