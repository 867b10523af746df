/*
 * Maps an improvement plan to the IMPROVEPLAN table. It holds an optional duration and an ordered
 * list of ImproveAction rows. The actions are loaded lazily and are saved or deleted along with
 * the plan. Stage points at a plan through its own improvePlan field, and the stage-based named
 * query follows that field.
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

/**
 * List queries sort by persistenceId so paged results keep a stable order, and each count query
 * shares its find query's filter. The id comes from hibernate_sequence, which every entity here
 * also uses, so ids do not repeat across these tables.
 */
@Entity(name = "ImprovePlan")
@Table(name = "IMPROVEPLAN")
@NamedQueries({
        @NamedQuery(name = "ImprovePlan.findByPersistenceId", query = "SELECT i\nFROM ImprovePlan i\nWHERE i.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "ImprovePlan.findByDuration", query = "SELECT i\nFROM ImprovePlan i\nWHERE i.duration= :duration\nORDER BY i.persistenceId"),
        @NamedQuery(name = "ImprovePlan.find", query = "SELECT i\nFROM ImprovePlan i\nORDER BY i.persistenceId"),
        @NamedQuery(name = "ImprovePlan.countForFindByDuration", query = "SELECT COUNT(i)\nFROM ImprovePlan i\nWHERE i.duration= :duration\n"),
        @NamedQuery(name = "ImprovePlan.countForFind", query = "SELECT COUNT(i)\nFROM ImprovePlan i\n"),
        @NamedQuery(name = "ImprovePlan.findImprovePlanByStagePersistenceId", query = "SELECT improveplan_1 FROM Stage stage_0 JOIN stage_0.improvePlan as improveplan_1 WHERE stage_0.persistenceId= :persistenceId") })
public class ImprovePlan implements org.bonitasoft.engine.bdm.Entity {

// ============ Attributes ============ //

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {
            @Parameter(name = "sequence_name", value = "hibernate_sequence")
    })
    private Long persistenceId;

    // Optimistic-lock counter that the provider raises on each update; merging an entity that
    // carries a stale value fails instead of overwriting newer data.
    @Version
    private Long persistenceVersion;

    // Nullable, but findByDuration compares with '=', so a null argument matches no row, not even
    // rows whose duration is null.
    @Column(name = "DURATION", nullable = true)
    private Integer duration;

    // The IMPROVEPLAN_PID foreign key lives in the ImproveAction table and may not be null.
    // @OrderColumn keeps list positions across reloads, and orphanRemoval deletes actions dropped
    // from the list.
    @OneToMany(orphanRemoval = true, fetch = FetchType.LAZY, cascade = {
            CascadeType.ALL
    })
    @JoinColumn(name = "IMPROVEPLAN_PID", nullable = false)
    @OrderColumn()
    @JsonIgnore
    private List<ImproveAction> improveActions = new ArrayList<ImproveAction>(10);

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

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getDuration() {
        return this.duration;
    }

    // Edits the tracked list in place rather than swapping in the argument; once the field is set,
    // a null argument throws NullPointerException while copying.
    public void setImproveActions(List<ImproveAction> improveActions) {
        if (this.improveActions == null) {
            this.improveActions = improveActions;
            return;
        }
        // copy first: the argument may be this same list
        List<ImproveAction> improveActionsCopy = new ArrayList<ImproveAction>(improveActions);
        // Example: on [a, b], setImproveActions(getImproveActions()) without the copy would clear
        // both lists and leave []; with it the result stays [a, b].
        this.improveActions.clear();
        this.improveActions.addAll(improveActionsCopy);
    }

    // Returns the live list, not a copy, so edits made through it are what gets saved.
    @LazyLoaded
    public List<ImproveAction> getImproveActions() {
        return this.improveActions;
    }

    public void addToImproveActions(ImproveAction improveAction) {
        this.getImproveActions().add(improveAction);
    }

    // Removes only the first equal element and does nothing if it is absent; with orphanRemoval
    // the removed action is deleted on flush.
    public void removeFromImproveActions(ImproveAction improveAction) {
        this.getImproveActions().remove(improveAction);
    }
}
