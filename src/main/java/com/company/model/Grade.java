/*
 * Maps a class grade, identified by a required number and a parallel label, to the GRADE table. It
 * owns two ordered lists, students and syllabuses, whose rows are saved and deleted along with the
 * grade. Named queries find or count grades by number, parallel or id, list all of them, or list
 * those in a Degree's grades collection. The list setters refill the existing instance, and both
 * lists load lazily and are skipped during JSON serialization.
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

@Entity(name = "Grade")
@Table(name = "GRADE")
@NamedQueries({
        // findGradesByDegreePersistenceId walks the many-to-many from the degree side, so the same
        // grade can appear under several degrees.
        @NamedQuery(name = "Grade.findByPersistenceId", query = "SELECT g\nFROM Grade g\nWHERE g.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Grade.findByNumber", query = "SELECT g\nFROM Grade g\nWHERE g.number= :number\nORDER BY g.persistenceId"),
        @NamedQuery(name = "Grade.findByParallel", query = "SELECT g\nFROM Grade g\nWHERE g.parallel= :parallel\nORDER BY g.persistenceId"),
        @NamedQuery(name = "Grade.find", query = "SELECT g\nFROM Grade g\nORDER BY g.persistenceId"),
        @NamedQuery(name = "Grade.countForFindByNumber", query = "SELECT COUNT(g)\nFROM Grade g\nWHERE g.number= :number\n"),
        @NamedQuery(name = "Grade.countForFindByParallel", query = "SELECT COUNT(g)\nFROM Grade g\nWHERE g.parallel= :parallel\n"),
        @NamedQuery(name = "Grade.countForFind", query = "SELECT COUNT(g)\nFROM Grade g\n"),
        @NamedQuery(name = "Grade.findGradesByDegreePersistenceId", query = "SELECT grades_1 FROM Degree degree_0 JOIN degree_0.grades as grades_1 WHERE degree_0.persistenceId= :persistenceId"),
        @NamedQuery(name = "Grade.countForFindGradesByDegreePersistenceId", query = "SELECT COUNT(grades_1) FROM Degree degree_0 JOIN degree_0.grades as grades_1 WHERE degree_0.persistenceId= :persistenceId")
})
public class Grade implements org.bonitasoft.engine.bdm.Entity {

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    @Version
    private Long persistenceVersion;

    @Column(name = "NUMBER", nullable = false)
    private Integer number;

    @Column(name = "PARALLEL", nullable = false, length = 255)
    private String parallel;

    // Each Student row carries the non-null GRADE_PID key, and its position is stored in an order
    // column. A student removed from this list is deleted, not just detached.
    @JsonIgnore
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name = "GRADE_PID", nullable = false)
    @OrderColumn
    private List<Student> students = new ArrayList<>(10);

    // Syllabuses follow the same ownership rules as students, under their own GRADE_PID column.
    @JsonIgnore
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name = "GRADE_PID", nullable = false)
    @OrderColumn
    private List<Syllabus> syllabuses = new ArrayList<>(10);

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

    public void setNumber(Integer number) {        this.number = number;
    }
    
    public Integer getNumber() {
        return this.number;
    }

    public void setParallel(String parallel) {        this.parallel = parallel;
    }
    
    public String getParallel() {
        return this.parallel;
    }

    // Copies the argument before clearing so that setStudents(getStudents()) keeps its elements.
    // Reusing the list instance lets orphan removal delete students left out: setting [a, b, c] to
    // [b, c] deletes a on flush.
    public void setStudents(final List<Student> students) {
        if (this.students == null) {
            this.students = students;
        } else {
            final ArrayList<Student> studentsCopy = new ArrayList<>(students);
            this.students.clear();
            this.students.addAll(studentsCopy);
        }
    }

    @LazyLoaded
    public List<Student> getStudents() {
        return this.students;
    }

    // Appends, so the new student takes the next order position; nothing stops the same student
    // being added twice.
    public void addToStudents(final Student student) {
        this.getStudents().add(student);
    }

    public void removeFromStudents(final Student student) {
        this.getStudents().remove(student);
    }

    // Same copy-then-refill as setStudents. A null argument throws NullPointerException from the
    // ArrayList copy unless the field is already null.
    public void setSyllabuses(final List<Syllabus> syllabuses) {
        if (this.syllabuses == null) {
            this.syllabuses = syllabuses;
        } else {
            final ArrayList<Syllabus> syllabusesCopy = new ArrayList<>(syllabuses);
            this.syllabuses.clear();
            this.syllabuses.addAll(syllabusesCopy);
        }
    }

    @LazyLoaded
    public List<Syllabus> getSyllabuses() {
        return this.syllabuses;
    }

    public void addToSyllabuses(final Syllabus syllabus) {
        this.getSyllabuses().add(syllabus);
    }

    // Removes the first equal element, and orphan removal then deletes that syllabus row.
    public void removeFromSyllabuses(final Syllabus syllabus) {
        this.getSyllabuses().remove(syllabus);
    }
}
