/*
 * Maps a date range to the PERIOD table. It has required start and end dates, stored through
 * DateConverter, and one required Degree that the period owns outright. Queries match a single
 * date exactly, and nothing in the entity checks that initDate precedes endDate.
 */
package com.company.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Version;

import org.bonitasoft.engine.bdm.lazy.LazyLoaded;
import org.bonitasoft.engine.business.data.generator.DateConverter;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Date lookups test equality, not ranges, and sort by persistenceId; each count query repeats its
 * find filter without sorting.
 */
@Entity(name = "Period")
@Table(name = "PERIOD")
@NamedQueries({
        @NamedQuery(name = "Period.findByPersistenceId", query = "SELECT p\nFROM Period p\nWHERE p.persistenceId= :persistenceId\n"),
        @NamedQuery(name = "Period.findByInitDate", query = "SELECT p\nFROM Period p\nWHERE p.initDate= :initDate\nORDER BY p.persistenceId"),
        @NamedQuery(name = "Period.findByEndDate", query = "SELECT p\nFROM Period p\nWHERE p.endDate= :endDate\nORDER BY p.persistenceId"),
        @NamedQuery(name = "Period.find", query = "SELECT p\nFROM Period p\nORDER BY p.persistenceId"),
        @NamedQuery(name = "Period.countForFindByInitDate", query = "SELECT COUNT(p)\nFROM Period p\nWHERE p.initDate= :initDate\n"),
        @NamedQuery(name = "Period.countForFindByEndDate", query = "SELECT COUNT(p)\nFROM Period p\nWHERE p.endDate= :endDate\n"),
        @NamedQuery(name = "Period.countForFind", query = "SELECT COUNT(p)\nFROM Period p\n") })
public class Period implements org.bonitasoft.engine.bdm.Entity {

// ============ Attributes ============ //

    @Id
    @GeneratedValue(generator = "default_bonita_seq_generator")
    @GenericGenerator(name = "default_bonita_seq_generator", strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator", parameters = {
            @Parameter(name = "sequence_name", value = "hibernate_sequence")
    })
    private Long persistenceId;

    @Version
    private Long persistenceVersion;

    // Not null, with a column length of 10; the LocalDate passes through DateConverter on its way
    // to and from the column.
    @Column(name = "INITDATE", nullable = false, length = 10)
    @Convert(converter = DateConverter.class)
    private LocalDate initDate;

    // Mapped the same way as initDate; no ordering between the two dates is enforced here.
    @Column(name = "ENDDATE", nullable = false, length = 10)
    @Convert(converter = DateConverter.class)
    private LocalDate endDate;

    // DEGREE_PID on the PERIOD table holds the link, under a named foreign key. Cascade ALL saves
    // and deletes the degree with the period, and orphanRemoval deletes a degree that setDegree
    // replaces. The degree is loaded lazily and left out of JSON output.
    @OneToOne(orphanRemoval = true, optional = false, fetch = FetchType.LAZY, cascade = {
            CascadeType.ALL
    })
    @JoinColumn(name = "DEGREE_PID")
    @ForeignKey(name = "FK_1505608161")
    @JsonIgnore
    private Degree degree;

// ============ Methods ============ //

    public void setPersistenceId(Long persistenceId) {
        this.persistenceId = persistenceId;
    }

    @Override
    public Long getPersistenceId() {
        return this.persistenceId;
    }

    public void setPersistenceVersion(Long persistenceVersion) {
        this.persistenceVersion = persistenceVersion;
    }

    public Long getPersistenceVersion() {
        return this.persistenceVersion;
    }

    // No validation here; a null date is refused by the NOT NULL column on write.
    public void setInitDate(LocalDate initDate) {
        this.initDate = initDate;
    }

    public LocalDate getInitDate() {
        return this.initDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public LocalDate getEndDate() {
        return this.endDate;
    }

    // Plain assignment; the mapping marks the degree non-optional, so null is not a valid stored
    // state.
    public void setDegree(Degree degree) {
        this.degree = degree;
    }

    // Returns the lazily loaded degree, so the first access may query the database.
    @LazyLoaded
    public Degree getDegree() {
        return this.degree;
    }
}
