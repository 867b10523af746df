/*
 * Declares Period lookups that mirror its named queries, with exact-date finds by initDate or
 * endDate taking startIndex and maxResults. newInstance takes the three values the entity maps as
 * required: both dates and the degree.
 */
package com.company.model;

import java.time.LocalDate;
import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface PeriodDAO extends BusinessObjectDAO {

    Period findByPersistenceId(Long persistenceId);

    List<Period> findByInitDate(LocalDate initDate, int startIndex, int maxResults);

    List<Period> findByEndDate(LocalDate endDate, int startIndex, int maxResults);

    List<Period> find(int startIndex, int maxResults);

// ============ Methods for count ============ //

    Long countForFindByInitDate(LocalDate initDate);

    Long countForFindByEndDate(LocalDate endDate);

    Long countForFind();

    Period newInstance(LocalDate initDate, LocalDate endDate, Degree degree);
}
