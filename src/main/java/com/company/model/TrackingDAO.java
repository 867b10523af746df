/*
 * Data-access contract for Tracking: lookup by id, paged listing of all rows with a total count,
 * and a no-argument factory.
 */
package com.company.model;

import java.util.List;

import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;

public interface TrackingDAO
    extends BusinessObjectDAO
{

    public Tracking findByPersistenceId(Long persistenceId);

    public List<Tracking> find(int startIndex, int maxResults);

    public Long countForFind();

    public Tracking newInstance();
}
