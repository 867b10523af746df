/*
 * Data-access contract for Student: lookups by id or by one field, paged by start index and
 * maximum result count. It also gives a count for each filter so callers can size pages, and a
 * factory taking the four required fields.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface StudentDAO
    extends BusinessObjectDAO
{

    public Student findByPersistenceId(Long persistenceId);

    public List<Student> findByName(String name, int startIndex, int maxResults);

    public List<Student> findByLastName(String lastName, int startIndex, int maxResults);

    public List<Student> findByEmail(String email, int startIndex, int maxResults);

    public List<Student> findByRate(Float rate, int startIndex, int maxResults);

    public List<Student> find(int startIndex, int maxResults);

    public Long countForFindByName(String name);

    public Long countForFindByLastName(String lastName);

    public Long countForFindByEmail(String email);

    public Long countForFindByRate(Float rate);

    public Long countForFind();

    public Student newInstance(String name, String lastName, String email, Float rate);
}
