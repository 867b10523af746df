/*
 * Maps a sheet to the SHEET table. A sheet has a required denomination and an ordered list of
 * Answer rows, which are loaded lazily and saved or deleted with the sheet. The setter and the add
 * and remove helpers change the list in place, and getAnswers hands out the live list, so the
 * provider keeps tracking one instance.
 */
package com.company.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bonitasoft.engine.bdm.lazy.LazyLoaded;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "Sheet")
@Table(name = "SHEET")
@NamedQueries({
        // The syllabus queries return or count the sheets in the sheets list of the Syllabus with
        // the given persistenceId; the other list queries sort by persistenceId.
        @NamedQuery(name = "Sheet.findByPersistenceId", query = "SELECT s\nFROM Sheet s\nWHERE s.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Sheet.findByDenomination", query = "SELECT s\nFROM Sheet s\nWHERE s.denomination= :denomination\nORDER BY s.persistenceId"),
        @NamedQuery(name = "Sheet.find", query = "SELECT s\nFROM Sheet s\nORDER BY s.persistenceId"),
        @NamedQuery(name = "Sheet.countForFindByDenomination", query = "SELECT COUNT(s)\nFROM Sheet s\nWHERE s.denomination= :denomination\n"),
        @NamedQuery(name = "Sheet.countForFind", query = "SELECT COUNT(s)\nFROM Sheet s\n"),
        @NamedQuery(name = "Sheet.findSheetsBySyllabusPersistenceId", query = "SELECT sheets_1 FROM Syllabus syllabus_0 JOIN syllabus_0.sheets as sheets_1 WHERE syllabus_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Sheet.countForFindSheetsBySyllabusPersistenceId", query = "SELECT COUNT(sheets_1) FROM Syllabus syllabus_0 JOIN syllabus_0.sheets as sheets_1 WHERE syllabus_0.persistenceId= :persistenceId") })
public class Sheet implements org.bonitasoft.engine.bdm.Entity {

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

    // SHEET_PID is a non-null foreign key in the Answer table. @OrderColumn stores list positions,
    // and orphanRemoval deletes an answer dropped from the list. The list is excluded from JSON
    // output.
    @OneToMany(orphanRemoval = true, fetch = FetchType.LAZY, cascade = {
            CascadeType.ALL
    })
    @JoinColumn(name = "SHEET_PID", nullable = false)
    @OrderColumn()
    @JsonIgnore
    private List<Answer> answers = new ArrayList<Answer>(10);

    // Required, with column length 255; findByDenomination matches it exactly.
    @Column(name = "DENOMINATION", nullable = false, length = 255)
    private String denomination;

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

    // Keeps the same list instance and replaces its contents; once the field is set, a null
    // argument throws NullPointerException.
    public void setAnswers(List<Answer> answers) {
        // Only when the field is null is the argument adopted directly, whatever it is.
        if (this.answers == null) {
            this.answers = answers;
            return;
        }
        // copy first: the argument may be this same list
        List<Answer> answersCopy = new ArrayList<Answer>(answers);
        this.answers.clear();
        this.answers.addAll(answersCopy);
    }

    @LazyLoaded
    public List<Answer> getAnswers() {
        return this.answers;
    }

    // Appends to the end, taking the next order index; duplicates are not rejected.
    public void addToAnswers(Answer answer) {
        this.getAnswers().add(answer);
    }

    // Removes the first equal answer, if there is one; orphanRemoval then deletes it on flush.
    public void removeFromAnswers(Answer answer) {
        this.getAnswers().remove(answer);
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDenomination() {
        return this.denomination;
    }
}
