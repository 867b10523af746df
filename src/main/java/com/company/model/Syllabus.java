/*
 * A persistent syllabus mapped to SYLLABUS: a required denomination, exactly one Teacher that it
 * owns, and an ordered list of Sheet records linked through the SYLLABUS_SHEETS join table. Both
 * associations load lazily and are left out of JSON output. The list setter refills the existing
 * list instead of swapping references, and the add and remove helpers edit that same list. This
 * way the persistence layer keeps tracking one collection instance.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bonitasoft.engine.bdm.lazy.LazyLoaded;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "Syllabus")
@Table(name = "SYLLABUS")
@NamedQueries(value = {@NamedQuery(name = "Syllabus.findByPersistenceId", query = "SELECT s\nFROM Syllabus s\nWHERE s.persistenceId= :persistenceId\n"), @NamedQuery(name = "Syllabus.findByDenomination", query = "SELECT s\nFROM Syllabus s\nWHERE s.denomination= :denomination\nORDER BY s.persistenceId"), @NamedQuery(name = "Syllabus.find", query = "SELECT s\nFROM Syllabus s\nORDER BY s.persistenceId"), @NamedQuery(name = "Syllabus.countForFindByDenomination", query = "SELECT COUNT(s)\nFROM Syllabus s\nWHERE s.denomination= :denomination\n"), @NamedQuery(name = "Syllabus.countForFind", query = "SELECT COUNT(s)\nFROM Syllabus s\n"), @NamedQuery(name = "Syllabus.findSyllabusesByGradePersistenceId", query = "SELECT syllabuses_1 FROM Grade grade_0 JOIN grade_0.syllabuses as syllabuses_1 WHERE grade_0.persistenceId= :persistenceId"), @NamedQuery(name = "Syllabus.countForFindSyllabusesByGradePersistenceId", query = "SELECT COUNT(syllabuses_1) FROM Grade grade_0 JOIN grade_0.syllabuses as syllabuses_1 WHERE grade_0.persistenceId= :persistenceId")})
public class Syllabus
    implements org.bonitasoft.engine.bdm.Entity
{

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence")})
    private Long persistenceId;
    @Version
    private Long persistenceVersion;
    @Column(name = "DENOMINATION", nullable = false, length = 255)
    private String denomination;
    // optional=false requires a teacher on every saved syllabus. Cascade ALL saves and deletes the
    // teacher along with the syllabus, and orphanRemoval deletes the old teacher when setTeacher
    // replaces it.
    @OneToOne(orphanRemoval = true, optional = false, fetch = FetchType.LAZY, cascade = {CascadeType.ALL})
    @JoinColumn(name = "TEACHER_PID")
    @ForeignKey(name = "FK_903351765")
    @JsonIgnore
    private Teacher teacher;
    // Only merges cascade to sheets, so sheets are neither created nor deleted with a syllabus and
    // may be linked to several. The order column stores each sheet's list position in the join
    // table.
    @ManyToMany(fetch = FetchType.LAZY, cascade = {CascadeType.MERGE})
    @JoinTable(name = "SYLLABUS_SHEETS", joinColumns = {@JoinColumn(name = "SYLLABUS_PID")}, inverseJoinColumns = {@JoinColumn(name = "SHEET_PID")})
    @OrderColumn
    @JsonIgnore
    private List<Sheet> sheets = new ArrayList<>(10);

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

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    @LazyLoaded
    public Teacher getTeacher() {
        return teacher;
    }

    // The argument is copied before clearing so that setSheets(getSheets()) keeps its elements:
    // clearing first would empty the shared list, and addAll would then add nothing. A null
    // argument throws NullPointerException from the copy while the field holds a list.
    public void setSheets(List<Sheet> sheets) {
        if (this.sheets == null) {
            this.sheets = sheets;
        } else {
            ArrayList<Sheet> sheetsCopy = new ArrayList<>(sheets);
            this.sheets.clear();
            this.sheets.addAll(sheetsCopy);
        }
    }

    @LazyLoaded
    public List<Sheet> getSheets() {
        return sheets;
    }

    public void addToSheets(Sheet sheet) {
        getSheets().add(sheet);
    }

    // List.remove drops only the first element equal to the given sheet. addToSheets does not
    // check for duplicates, so a sheet added twice is still present once after one removal.
    public void removeFromSheets(Sheet sheet) {
        getSheets().remove(sheet);
    }
}
