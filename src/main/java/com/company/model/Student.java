/*
 * A persistent student record mapped to the STUDENT table, holding a name, last name, email and
 * numeric rate, all required columns. Its named queries give exact-match lookups on each field,
 * each ordered by persistenceId, with a matching count query per filter. Further queries list and
 * count the students held in a Grade's students collection. The accessors only read and write the
 * fields, while the persistence layer fills persistenceId and persistenceVersion.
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
 * Ordering every list query by persistenceId keeps page boundaries stable when callers page with a
 * start index and size. The count queries repeat the same WHERE clause without ordering, so a
 * total can be shown beside a page. The Grade queries start from Grade and join its students, so
 * they return only students linked to that grade.
 */
@Entity(name = "Student")
@Table(name = "STUDENT")
@NamedQueries(value = {@NamedQuery(name = "Student.findByPersistenceId", query = "SELECT s\nFROM Student s\nWHERE s.persistenceId= :persistenceId\n"), @NamedQuery(name = "Student.findByName", query = "SELECT s\nFROM Student s\nWHERE s.name= :name\nORDER BY s.persistenceId"), @NamedQuery(name = "Student.findByLastName", query = "SELECT s\nFROM Student s\nWHERE s.lastName= :lastName\nORDER BY s.persistenceId"), @NamedQuery(name = "Student.findByEmail", query = "SELECT s\nFROM Student s\nWHERE s.email= :email\nORDER BY s.persistenceId"), @NamedQuery(name = "Student.findByRate", query = "SELECT s\nFROM Student s\nWHERE s.rate= :rate\nORDER BY s.persistenceId"), @NamedQuery(name = "Student.find", query = "SELECT s\nFROM Student s\nORDER BY s.persistenceId"), @NamedQuery(name = "Student.countForFindByName", query = "SELECT COUNT(s)\nFROM Student s\nWHERE s.name= :name\n"), @NamedQuery(name = "Student.countForFindByLastName", query = "SELECT COUNT(s)\nFROM Student s\nWHERE s.lastName= :lastName\n"), @NamedQuery(name = "Student.countForFindByEmail", query = "SELECT COUNT(s)\nFROM Student s\nWHERE s.email= :email\n"), @NamedQuery(name = "Student.countForFindByRate", query = "SELECT COUNT(s)\nFROM Student s\nWHERE s.rate= :rate\n"), @NamedQuery(name = "Student.countForFind", query = "SELECT COUNT(s)\nFROM Student s\n"), @NamedQuery(name = "Student.findStudentsByGradePersistenceId", query = "SELECT students_1 FROM Grade grade_0 JOIN grade_0.students as students_1 WHERE grade_0.persistenceId= :persistenceId"), @NamedQuery(name = "Student.countForFindStudentsByGradePersistenceId", query = "SELECT COUNT(students_1) FROM Grade grade_0 JOIN grade_0.students as students_1 WHERE grade_0.persistenceId= :persistenceId")})
public class Student
    implements org.bonitasoft.engine.bdm.Entity
{

    // Ids are drawn from the database sequence hibernate_sequence, which Syllabus and Tracking
    // also name, so these entities take their ids from one shared series.
    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {@Parameter(name = "sequence_name", value = "hibernate_sequence")})
    private Long persistenceId;
    // Optimistic-lock counter: the provider raises it on each update and rejects a flush whose
    // stored version no longer matches.
    @Version
    private Long persistenceVersion;
    // The setters do no checks, so a null name, last name, email or rate is refused only by the
    // NOT NULL column when the row is written.
    @Column(name = "NAME", nullable = false, length = 255)
    private String name;
    @Column(name = "LASTNAME", nullable = false, length = 255)
    private String lastName;
    @Column(name = "EMAIL", nullable = false, length = 255)
    private String email;
    @Column(name = "RATE", nullable = false)
    private Float rate;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public Float getRate() {
        return rate;
    }
}
