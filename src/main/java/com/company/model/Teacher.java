/*
 * Teacher is a JPA entity with a sequence-generated id, an optimistic-lock version and a required
 * name. Its named queries look it up by id or name, list all teachers, count them, or reach it
 * through a syllabus join.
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
 * The teacher of one syllabus. Syllabus holds TEACHER_PID and owns the teacher, so replacing
 * it or deleting the syllabus deletes this row.
 */
@Entity(name = "Teacher")
@Table(name = "TEACHER")
@NamedQueries({
        // List finders order by persistenceId so that paging with start index and size is stable.
        // Each count query matches its finder's filter without ordering. The syllabus query binds
        // :persistenceId to the syllabus id, not the teacher's.
        @NamedQuery(name = "Teacher.findByPersistenceId", query = "SELECT t\nFROM Teacher t\nWHERE t.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Teacher.findByName", query = "SELECT t\nFROM Teacher t\nWHERE t.name= :name\nORDER BY t.persistenceId"),
        @NamedQuery(name = "Teacher.find", query = "SELECT t\nFROM Teacher t\nORDER BY t.persistenceId"),
        @NamedQuery(name = "Teacher.countForFindByName", query = "SELECT COUNT(t)\nFROM Teacher t\nWHERE t.name= :name\n"),
        @NamedQuery(name = "Teacher.countForFind", query = "SELECT COUNT(t)\nFROM Teacher t\n"),
        @NamedQuery(name = "Teacher.findTeacherBySyllabusPersistenceId", query = "SELECT teacher_1 FROM Syllabus syllabus_0 JOIN syllabus_0.teacher as teacher_1 WHERE syllabus_0.persistenceId= :persistenceId")
})
public class Teacher implements org.bonitasoft.engine.bdm.Entity {

    // Ids come from the one sequence that all entities here use, so ids are unique across tables.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence"),})
    private Long persistenceId;

    // Hibernate raises this on every update and checks it in the WHERE clause, so an update from a
    // stale copy fails instead of overwriting.
    @Version
    private Long persistenceVersion;

    // A null name fails when the row is written, since the column is NOT NULL.
    @Column(name = "NAME", nullable = false, length = 255)
    private String name;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
