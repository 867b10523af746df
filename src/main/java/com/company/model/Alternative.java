/*
 * Maps a record holding one required description string to the ALTERNATIVE table. It also declares
 * JPQL named queries that look alternatives up by id, by description or all at once, count them,
 * and reach the alternatives held in a Tracking's collection by that tracking's persistenceId. JPA
 * fills in the id and version, so callers set only the description.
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

@Entity(name = "Alternative")
@Table(name = "ALTERNATIVE")
@NamedQueries({
        // Query names follow Entity.method and match the methods of AlternativeDAO. List queries
        // order by persistenceId so paged reads come back in a stable order, while the two join
        // queries through Tracking carry no ORDER BY.
        @NamedQuery(name = "Alternative.findByPersistenceId", query = "SELECT a\nFROM Alternative a\nWHERE a.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Alternative.findByDescription", query = "SELECT a\nFROM Alternative a\nWHERE a.description= :description\nORDER BY a.persistenceId"),
        @NamedQuery(name = "Alternative.find", query = "SELECT a\nFROM Alternative a\nORDER BY a.persistenceId"),
        @NamedQuery(name = "Alternative.countForFindByDescription", query = "SELECT COUNT(a)\nFROM Alternative a\nWHERE a.description= :description\n"),
        @NamedQuery(name = "Alternative.countForFind", query = "SELECT COUNT(a)\nFROM Alternative a\n"),
        @NamedQuery(name = "Alternative.findAlternativesByTrackingPersistenceId", query = "SELECT alternatives_1 FROM Tracking tracking_0 JOIN tracking_0.alternatives as alternatives_1 WHERE tracking_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Alternative.countForFindAlternativesByTrackingPersistenceId", query = "SELECT COUNT(alternatives_1) FROM Tracking tracking_0 JOIN tracking_0.alternatives as alternatives_1 WHERE tracking_0.persistenceId= :persistenceId")
})
public class Alternative implements org.bonitasoft.engine.bdm.Entity {

    // Ids come from hibernate_sequence, which every entity shown here shares, so a value is unique
    // across these tables rather than per table.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // JPA increments this on each update and rejects a write whose version no longer matches the
    // stored row.
    @Version
    private Long persistenceVersion;

    @Column(name = "DESCRIPTION", nullable = false, length = 255)
    private String description;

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
}
