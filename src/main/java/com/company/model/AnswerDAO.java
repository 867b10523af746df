/*
 * Declares finders, counts and a newInstance factory for Answer. newInstance takes both required
 * fields, and each filtered paged finder pairs with a countForFind method that uses the same
 * filter.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface AnswerDAO extends BusinessObjectDAO {


    Answer findByPersistenceId(Long persistenceId);

    List<Answer> findByQuestion(String question, int startIndex, int pageSize);

    List<Answer> findByAlternative(String alternative, int startIndex, int pageSize);

    List<Answer> find(int startIndex, int pageSize);

    Long countForFindByQuestion(String question);

    Long countForFindByAlternative(String alternative);

    Long countForFind();

    Answer newInstance(String question, String alternative);
}
