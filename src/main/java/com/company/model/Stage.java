/*
 * Maps a stage to the STAGE table, with a required name and execution date. A stage has an
 * optional link to an ImprovePlan that other stages may share, and an ordered list of Question
 * rows that it owns. Questions are saved, reordered and deleted with the stage, but the plan is
 * only merged along with it and is never deleted with it. Tracking reaches stages through its own
 * stages list, which two named queries walk.
 */
package com.company.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bonitasoft.engine.bdm.lazy.LazyLoaded;
import org.bonitasoft.engine.business.data.generator.DateConverter;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "Stage")
@Table(name = "STAGE")
@NamedQueries({
        // Denomination and executionDate lookups use exact equality and sort by persistenceId. The
        // tracking queries return or count the stages listed by the Tracking with that
        // persistenceId.
        @NamedQuery(name = "Stage.findByPersistenceId", query = "SELECT s\nFROM Stage s\nWHERE s.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Stage.findByDenomination", query = "SELECT s\nFROM Stage s\nWHERE s.denomination= :denomination\nORDER BY s.persistenceId"),
        @NamedQuery(name = "Stage.findByExecutionDate", query = "SELECT s\nFROM Stage s\nWHERE s.executionDate= :executionDate\nORDER BY s.persistenceId"),
        @NamedQuery(name = "Stage.find", query = "SELECT s\nFROM Stage s\nORDER BY s.persistenceId"),
        @NamedQuery(name = "Stage.countForFindByDenomination", query = "SELECT COUNT(s)\nFROM Stage s\nWHERE s.denomination= :denomination\n"),
        @NamedQuery(name = "Stage.countForFindByExecutionDate", query = "SELECT COUNT(s)\nFROM Stage s\nWHERE s.executionDate= :executionDate\n"),
        @NamedQuery(name = "Stage.countForFind", query = "SELECT COUNT(s)\nFROM Stage s\n"),
        @NamedQuery(name = "Stage.findStagesByTrackingPersistenceId", query = "SELECT stages_1 FROM Tracking tracking_0 JOIN tracking_0.stages as stages_1 WHERE tracking_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Stage.countForFindStagesByTrackingPersistenceId", query = "SELECT COUNT(stages_1) FROM Tracking tracking_0 JOIN tracking_0.stages as stages_1 WHERE tracking_0.persistenceId= :persistenceId") })
public class Stage implements org.bonitasoft.engine.bdm.Entity {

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

    @Column(name = "DENOMINATION", nullable = false, length = 255)
    private String denomination;

    // Required date stored through DateConverter, with column length 10; findByExecutionDate
    // matches one day exactly.
    @Column(name = "EXECUTIONDATE", nullable = false, length = 10)
    @Convert(converter = DateConverter.class)
    private LocalDate executionDate;

    // Many stages may point at one plan through the IMPROVEPLAN_PID column of STAGE. Only MERGE
    // cascades, so persisting or deleting a stage neither saves nor deletes the plan, and the plan
    // must be persisted before a stage that references it.
    // ImprovePlan.findImprovePlanByStagePersistenceId reads this field.
    @ManyToOne(optional = true, fetch = FetchType.LAZY, cascade = CascadeType.MERGE)
    @JoinColumn(name = "IMPROVEPLAN_PID")
    @ForeignKey(name = "FK_1221670850")
    @JsonIgnore
    private ImprovePlan improvePlan;

    // STAGE_PID is a non-null foreign key in the QUESTION table, so each question belongs to
    // exactly one stage. @OrderColumn keeps positions, and orphanRemoval deletes dropped
    // questions.
    @OneToMany(orphanRemoval = true, fetch = FetchType.LAZY, cascade = {
            CascadeType.ALL
    })
    @JoinColumn(name = "STAGE_PID", nullable = false)
    @OrderColumn()
    @JsonIgnore
    private List<Question> questions = new ArrayList<Question>(10);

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

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDenomination() {
        return this.denomination;
    }

    public void setExecutionDate(LocalDate executionDate) {
        this.executionDate = executionDate;
    }

    public LocalDate getExecutionDate() {
        return this.executionDate;
    }

    // Plain assignment; null unlinks the plan without deleting it, since this link has no orphan
    // removal.
    public void setImprovePlan(ImprovePlan improvePlan) {
        this.improvePlan = improvePlan;
    }

    @LazyLoaded
    public ImprovePlan getImprovePlan() {
        return this.improvePlan;
    }

    // Replaces the contents of the tracked list in place; once the field is set, a null argument
    // throws NullPointerException.
    public void setQuestions(List<Question> questions) {
        if (this.questions == null) {
            this.questions = questions;
            return;
        }
        // copy first: the argument may be this same list
        List<Question> questionsCopy = new ArrayList<Question>(questions);
        this.questions.clear();
        this.questions.addAll(questionsCopy);
    }

    @LazyLoaded
    public List<Question> getQuestions() {
        return this.questions;
    }

    // Appends at the end, taking the next order index; duplicates are not rejected.
    public void addToQuestions(Question question) {
        this.getQuestions().add(question);
    }

    // Removes the first equal question, if there is one; orphanRemoval then deletes it on flush.
    public void removeFromQuestions(Question question) {
        this.getQuestions().remove(question);
    }
}
