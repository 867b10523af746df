/*
 * A persistent tracking record mapped to TRACKING that owns two ordered lists, its stages and its
 * alternatives. Both are one-way one-to-many links whose child rows carry a TRACKING_PID foreign
 * key and a list index. Both lists load lazily and are hidden from JSON. Setters refill the held
 * lists in place and the add and remove helpers edit them, so removing an element ends with that
 * child row being deleted. The Degree query fetches the tracking linked from a Degree.
 */
package com.company.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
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

@Entity(name = "Tracking")
@Table(name = "TRACKING")
@NamedQueries(value = {@NamedQuery(name = "Tracking.findByPersistenceId", query = "SELECT t\nFROM Tracking t\nWHERE t.persistenceId= :persistenceId\n"), @NamedQuery(name = "Tracking.find", query = "SELECT t\nFROM Tracking t\nORDER BY t.persistenceId"), @NamedQuery(name = "Tracking.countForFind", query = "SELECT COUNT(t)\nFROM Tracking t\n"), @NamedQuery(name = "Tracking.findTrackingByDegreePersistenceId", query = "SELECT tracking_1 FROM Degree degree_0 JOIN degree_0.tracking as tracking_1 WHERE degree_0.persistenceId= :persistenceId")})
public class Tracking
    implements org.bonitasoft.engine.bdm.Entity
{

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence")})
    private Long persistenceId;
    @Version
    private Long persistenceVersion;
    // With no mappedBy, this side owns the link: the provider writes TRACKING_PID on each stage
    // row, and nullable=false forbids a stage without a tracking. Cascade ALL with orphanRemoval
    // means stages are saved with the tracking and deleted once dropped from the list.
    @OneToMany(orphanRemoval = true, fetch = FetchType.LAZY, cascade = {CascadeType.ALL})
    @JoinColumn(name = "TRACKING_PID", nullable = false)
    @OrderColumn
    @JsonIgnore
    private List<Stage> stages = new ArrayList<>(10);
    @OneToMany(orphanRemoval = true, fetch = FetchType.LAZY, cascade = {CascadeType.ALL})
    @JoinColumn(name = "TRACKING_PID", nullable = false)
    @OrderColumn
    @JsonIgnore
    private List<Alternative> alternatives = new ArrayList<>(10);

    public void setPersistenceId(Long persistenceId) {
        this.persistenceId = persistenceId;
    }

    @Override
    public Long getPersistenceId() {
        return persistenceId;
    }

    public void setPersistenceVersion(Long persistenceVersion) {
        this.persistenceVersion = persistenceVersion;
    }

    public Long getPersistenceVersion() {
        return persistenceVersion;
    }

    // Keeping the same list instance matters with orphanRemoval, since Hibernate rejects a flush
    // where such a managed collection was replaced by another object. The copy protects the
    // self-assignment case setStages(getStages()).
    public void setStages(List<Stage> stages) {
        if (this.stages == null) {
            this.stages = stages;
        } else {
            ArrayList<Stage> stagesCopy = new ArrayList<>(stages);
            this.stages.clear();
            this.stages.addAll(stagesCopy);
        }
    }

    @LazyLoaded
    public List<Stage> getStages() {
        return stages;
    }

    public void addToStages(Stage stage) {
        getStages().add(stage);
    }

    public void removeFromStages(Stage stage) {
        getStages().remove(stage);
    }

    public void setAlternatives(List<Alternative> alternatives) {
        if (this.alternatives == null) {
            this.alternatives = alternatives;
        } else {
            ArrayList<Alternative> alternativesCopy = new ArrayList<>(alternatives);
            this.alternatives.clear();
            this.alternatives.addAll(alternativesCopy);
        }
    }

    @LazyLoaded
    public List<Alternative> getAlternatives() {
        return alternatives;
    }

    // Appending puts the alternative last, and the order column saves its index at the next flush.
    public void addToAlternatives(Alternative alternative) {
        getAlternatives().add(alternative);
    }

    public void removeFromAlternatives(Alternative alternative) {
        getAlternatives().remove(alternative);
    }
}
