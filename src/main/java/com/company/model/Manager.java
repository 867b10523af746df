/*
 * Maps a degree's manager to the MANAGER table with a required name and email, and declares the
 * named queries that a DAO proxy runs by entity name plus method name. The finders list rows in
 * persistenceId order, and each one has a count twin with the same filter. The join query gives
 * the manager of one degree. A degree holds a single manager, so that query yields at most one row
 * and has no count twin.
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
 * The manager of one degree. Degree holds MANAGER_PID and owns the manager, so replacing it
 * or deleting the degree deletes this row.
 */
@Entity(name = "Manager")
@Table(name = "MANAGER")
@NamedQueries({
        // Arguments bind by parameter name, so :persistenceId must match the DAO method's
        // parameter name.
        @NamedQuery(name = "Manager.findByPersistenceId", query = "SELECT m\nFROM Manager m\nWHERE m.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Manager.findByName", query = "SELECT m\nFROM Manager m\nWHERE m.name= :name\nORDER BY m.persistenceId"),
        @NamedQuery(name = "Manager.findByEmail", query = "SELECT m\nFROM Manager m\nWHERE m.email= :email\nORDER BY m.persistenceId"),
        @NamedQuery(name = "Manager.find", query = "SELECT m\nFROM Manager m\nORDER BY m.persistenceId"),
        @NamedQuery(name = "Manager.countForFindByName", query = "SELECT COUNT(m)\nFROM Manager m\nWHERE m.name= :name\n"),
        @NamedQuery(name = "Manager.countForFindByEmail", query = "SELECT COUNT(m)\nFROM Manager m\nWHERE m.email= :email\n"),
        @NamedQuery(name = "Manager.countForFind", query = "SELECT COUNT(m)\nFROM Manager m\n"),
        @NamedQuery(name = "Manager.findManagerByDegreePersistenceId", query = "SELECT manager_1 FROM Degree degree_0 JOIN degree_0.manager as manager_1 WHERE degree_0.persistenceId= :persistenceId")
})
public class Manager implements org.bonitasoft.engine.bdm.Entity {

    // Ids come from the one sequence that all entities here use, so ids are unique across tables.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // Raised on each update. A write carrying a stale version fails with an optimistic lock error.
    @Version
    private Long persistenceVersion;

    // NOT NULL and at most 255 characters in the generated schema; a save that writes a null or
    // longer name fails whole.
    @Column(name = "NAME", nullable = false, length = 255)
    private String name;

    // No unique constraint applies, so findByEmail may give several rows, lowest id first.
    @Column(name = "EMAIL", nullable = false, length = 255)
    private String email;

    // A non-null id makes save merge rather than persist.
    public void setPersistenceId(final Long persistenceId) {
        this.persistenceId = persistenceId;
    }

    @Override
    public Long getPersistenceId() {
        return this.persistenceId;
    }

    // Copying an older value into a detached copy makes its save fail with an optimistic lock
    // error.
    public void setPersistenceVersion(final Long persistenceVersion) {
        this.persistenceVersion = persistenceVersion;
    }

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
