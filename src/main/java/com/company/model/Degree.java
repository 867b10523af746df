/*
 * Maps a degree with a required name to the DEGREE table and ties it to its commission members
 * (Integrant), its grades, one required Manager and an optional Tracking. Integrants and the
 * manager are owned: every operation cascades to them, and dropping one from the degree deletes
 * its row. Grades and the tracking are shared, and only merge cascades to them. All relations load
 * lazily and are left out of JSON output.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bonitasoft.engine.bdm.lazy.LazyLoaded;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "Degree")
@Table(name = "DEGREE")
@NamedQueries({
        // Unlike the other lookups, findDegreeByPeriodPersistenceId has no COUNT companion. It
        // returns the degree that one Period references through its degree field.
        @NamedQuery(name = "Degree.findByPersistenceId", query = "SELECT d\nFROM Degree d\nWHERE d.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Degree.findByName", query = "SELECT d\nFROM Degree d\nWHERE d.name= :name\nORDER BY d.persistenceId"),
        @NamedQuery(name = "Degree.find", query = "SELECT d\nFROM Degree d\nORDER BY d.persistenceId"),
        @NamedQuery(name = "Degree.countForFindByName", query = "SELECT COUNT(d)\nFROM Degree d\nWHERE d.name= :name\n"),
        @NamedQuery(name = "Degree.countForFind", query = "SELECT COUNT(d)\nFROM Degree d\n"),
        @NamedQuery(name = "Degree.findDegreeByPeriodPersistenceId", query = "SELECT degree_1 FROM Period period_0 JOIN period_0.degree as degree_1 WHERE period_0.persistenceId= :persistenceId")
})
public class Degree implements org.bonitasoft.engine.bdm.Entity {

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    @Version
    private Long persistenceVersion;

    @Column(name = "NAME", nullable = false, length = 255)
    private String name;

    // The DEGREE_PID foreign key sits in the Integrant table and may not be null. @OrderColumn
    // keeps list positions across reloads, and removing an element deletes that Integrant.
    @JsonIgnore
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name = "DEGREE_PID", nullable = false)
    @OrderColumn
    private List<Integrant> commission = new ArrayList<>(10);

    // Grades are linked through the DEGREE_GRADES join table. Removing one deletes only its link
    // row, since no remove cascade is set.
    @JsonIgnore
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinTable(name = "DEGREE_GRADES", joinColumns = {@JoinColumn(name = "DEGREE_PID")}, inverseJoinColumns = { @JoinColumn(name = "GRADE_PID")})
    @OrderColumn
    private List<Grade> grades = new ArrayList<>(10);

    // Required one-to-one owned by the degree. With orphanRemoval, replacing it through setManager
    // deletes the previous Manager row on flush.
    @JsonIgnore
    @OneToOne(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true, optional = false)
    @JoinColumn(name = "MANAGER_PID")
    @ForeignKey(name = "FK_1084864936")
    private Manager manager;

    // Many degrees may point at the same Tracking. Null is allowed, and only merge cascades to it.
    @JsonIgnore
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY, optional = true)
    @JoinColumn(name = "TRACKING_PID")
    @ForeignKey(name = "FK_1096619212")
    private Tracking tracking;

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

    public void setName(String name) {        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }

    // Refills the existing list instead of swapping it, because Hibernate tracks that instance for
    // orphan removal. Copying first keeps setCommission(getCommission()) from being emptied by
    // clear() before addAll. A null argument makes the ArrayList copy throw NullPointerException.
    public void setCommission(final List<Integrant> commission) {
        if (this.commission == null) {
            this.commission = commission;
        } else {
            final ArrayList<Integrant> commissionCopy = new ArrayList<>(commission);
            this.commission.clear();
            this.commission.addAll(commissionCopy);
        }
    }

    @LazyLoaded
    public List<Integrant> getCommission() {
        return this.commission;
    }

    public void addToCommission(final Integrant integrant) {
        this.getCommission().add(integrant);
    }

    // List.remove drops only the first element equal to the argument, and orphan removal then
    // deletes that member on flush.
    public void removeFromCommission(final Integrant integrant) {
        this.getCommission().remove(integrant);
    }

    // Same in-place refill as setCommission, but here clearing the list removes only join rows,
    // never Grade rows.
    public void setGrades(final List<Grade> grades) {
        if (this.grades == null) {
            this.grades = grades;
        } else {
            final ArrayList<Grade> gradesCopy = new ArrayList<>(grades);
            this.grades.clear();
            this.grades.addAll(gradesCopy);
        }
    }

    @LazyLoaded
    public List<Grade> getGrades() {
        return this.grades;
    }

    public void addToGrades(final Grade grade) {
        this.getGrades().add(grade);
    }

    public void removeFromGrades(final Grade grade) {
        this.getGrades().remove(grade);
    }

    public void setManager(final Manager manager) {
       this.manager = manager;
    }

    @LazyLoaded
    public Manager getManager() {
        return this.manager;
    }

    public void setTracking(final Tracking tracking) {
       this.tracking = tracking;
    }

    @LazyLoaded
    public Tracking getTracking() {
        return this.tracking;
    }
}
