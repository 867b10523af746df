/*
 * Maps an improvement action, a required description plus a required completed flag, to the
 * IMPROVEACTION table. Named queries find and count actions by description, by completion state,
 * by id or all at once, and reach those inside an ImprovePlan's improveActions collection. The
 * entity holds no relations, so it has no lazy fields or cascades.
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

@Entity(name = "ImproveAction")
@Table(name = "IMPROVEACTION")
@NamedQueries({
        @NamedQuery(name = "ImproveAction.findByPersistenceId", query = "SELECT i\nFROM ImproveAction i\nWHERE i.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "ImproveAction.findByDescription", query = "SELECT i\nFROM ImproveAction i\nWHERE i.description= :description\nORDER BY i.persistenceId"),
        @NamedQuery(name = "ImproveAction.findByCompleted", query = "SELECT i\nFROM ImproveAction i\nWHERE i.completed= :completed\nORDER BY i.persistenceId"),
        @NamedQuery(name = "ImproveAction.find", query = "SELECT i\nFROM ImproveAction i\nORDER BY i.persistenceId"),
        @NamedQuery(name = "ImproveAction.countForFindByDescription", query = "SELECT COUNT(i)\nFROM ImproveAction i\nWHERE i.description= :description\n"),
        @NamedQuery(name = "ImproveAction.countForFindByCompleted", query = "SELECT COUNT(i)\nFROM ImproveAction i\nWHERE i.completed= :completed\n"),
        @NamedQuery(name = "ImproveAction.countForFind", query = "SELECT COUNT(i)\nFROM ImproveAction i\n"),
        @NamedQuery(name = "ImproveAction.findImproveActionsByImprovePlanPersistenceId", query = "SELECT improveactions_1 FROM ImprovePlan improveplan_0 JOIN improveplan_0.improveActions as improveactions_1 WHERE improveplan_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "ImproveAction.countForFindImproveActionsByImprovePlanPersistenceId", query = "SELECT COUNT(improveactions_1) FROM ImprovePlan improveplan_0 JOIN improveplan_0.improveActions as improveactions_1 WHERE improveplan_0.persistenceId= :persistenceId")
})
public class ImproveAction implements org.bonitasoft.engine.bdm.Entity {

    // Shares hibernate_sequence with the other entities shown, so ids are unique across their
    // tables.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // Optimistic-lock version: JPA bumps it on each update and fails any write made with an
    // outdated value.
    @Version
    private Long persistenceVersion;

    @Column(name = "DESCRIPTION", nullable = false, length = 255)
    private String description;

    // A Boolean wrapper declared non-null, so a null left here makes the insert or update fail
    // instead of defaulting to false.
    @Column(name = "COMPLETED", nullable = false)
    private Boolean completed;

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

    public void setDescription(String description) {        this.description = description;
    }
    
    public String getDescription() {
        return this.description;
    }

    public void setCompleted(Boolean completed) {        this.completed = completed;
    }
    
    // Returns the wrapper as stored, so it is null on a fresh instance until setCompleted is
    // called.
    public Boolean isCompleted() {
        return this.completed;
    }
}
