/*
 * Maps a commission member to the INTEGRANT table with a required name and email, and declares the
 * named queries run for it. A DAO method runs the query named after the entity plus the method,
 * and binds each argument to the parameter of the same name, so a finder and its query must be
 * renamed together. List queries order by persistenceId, so paging stays stable. Each filtered
 * find has a count twin with the same WHERE clause. The join pair lists and counts the members of
 * one degree's commission, in the order the degree stores them.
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

/**
 * A member of a degree's commission. Degree owns the link: its DEGREE_PID column sits in this
 * table, so an integrant is stored, listed and deleted only through its degree.
 */
@Entity(name = "Integrant")
@Table(name = "INTEGRANT")
@NamedQueries({
        // No ORDER BY is needed here, since a persistenceId matches at most one row. A null
        // parameter matches nothing, because = NULL is never true in SQL.
        @NamedQuery(name = "Integrant.findByPersistenceId", query = "SELECT i\nFROM Integrant i\nWHERE i.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Integrant.findByName", query = "SELECT i\nFROM Integrant i\nWHERE i.name= :name\nORDER BY i.persistenceId"),
        @NamedQuery(name = "Integrant.findByEmail", query = "SELECT i\nFROM Integrant i\nWHERE i.email= :email\nORDER BY i.persistenceId"),
        @NamedQuery(name = "Integrant.find", query = "SELECT i\nFROM Integrant i\nORDER BY i.persistenceId"),
        @NamedQuery(name = "Integrant.countForFindByName", query = "SELECT COUNT(i)\nFROM Integrant i\nWHERE i.name= :name\n"),
        @NamedQuery(name = "Integrant.countForFindByEmail", query = "SELECT COUNT(i)\nFROM Integrant i\nWHERE i.email= :email\n"),
        @NamedQuery(name = "Integrant.countForFind", query = "SELECT COUNT(i)\nFROM Integrant i\n"),
        @NamedQuery(name = "Integrant.findCommissionByDegreePersistenceId", query = "SELECT commission_1 FROM Degree degree_0 JOIN degree_0.commission as commission_1 WHERE degree_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Integrant.countForFindCommissionByDegreePersistenceId", query = "SELECT COUNT(commission_1) FROM Degree degree_0 JOIN degree_0.commission as commission_1 WHERE degree_0.persistenceId= :persistenceId")
})
public class Integrant implements org.bonitasoft.engine.bdm.Entity {

    // Ids come from the one sequence that all entities here use, so ids are unique across tables.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // Raised on each update. A write carrying a stale version fails with an optimistic lock error.
    @Version
    private Long persistenceVersion;

    // The generated schema makes this column NOT NULL and at most 255 characters, so saving a null
    // or longer name fails and that save stores nothing.
    @Column(name = "NAME", nullable = false, length = 255)
    private String name;

    // The column has no unique constraint, so several members may share an email, and findByEmail
    // lists them in id order.
    @Column(name = "EMAIL", nullable = false, length = 255)
    private String email;

    // Once this is set on a new object, save merges the object instead of persisting it.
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

    // Starts at 0 when the row is first stored and rises by one on each update.
    public Long getPersistenceVersion() {
        return this.persistenceVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }
}
