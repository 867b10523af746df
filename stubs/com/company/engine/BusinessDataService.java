/*
 * Stand-in for the business-data service of the Bonita engine that hosts this model. It is not the
 * engine: it deploys the model on Hibernate 5.6 over an in-memory H2 database, implements the DAO
 * interfaces, runs the named queries and saves and deletes business objects, and does nothing else.
 */
package com.company.engine;

import com.company.model.Alternative;
import com.company.model.Answer;
import com.company.model.Degree;
import com.company.model.Grade;
import com.company.model.ImproveAction;
import com.company.model.ImprovePlan;
import com.company.model.Integrant;
import com.company.model.Manager;
import com.company.model.Period;
import com.company.model.Question;
import com.company.model.Sheet;
import com.company.model.Stage;
import com.company.model.Student;
import com.company.model.Syllabus;
import com.company.model.Teacher;
import com.company.model.Tracking;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.bonitasoft.engine.bdm.Entity;
import org.bonitasoft.engine.bdm.dao.BusinessObjectDAO;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.EntityEntry;
import org.hibernate.engine.spi.PersistenceContext;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.query.Query;

/**
 * Each instance has a database of its own. One session stays open, so the lazy relations of the
 * objects that the finders give load on demand. Every save or delete is one transaction and one
 * unit of work: afterwards the session forgets what it held, as a new engine transaction would,
 * and the finders read what was stored.
 */
public class BusinessDataService implements AutoCloseable {

    // The deployed model.
    private static final Class<?>[] MODEL = {Alternative.class, Answer.class, Degree.class, Grade.class,
            ImproveAction.class, ImprovePlan.class, Integrant.class, Manager.class, Period.class, Question.class,
            Sheet.class, Stage.class, Student.class, Syllabus.class, Teacher.class, Tracking.class};

    private static final AtomicInteger DATABASES = new AtomicInteger();

    private final SessionFactory sessionFactory;

    private final Session session;

    public BusinessDataService() {
        Configuration configuration = new Configuration()
                .setProperty(AvailableSettings.URL, "jdbc:h2:mem:bdm" + DATABASES.incrementAndGet() + ";DB_CLOSE_DELAY=-1")
                .setProperty(AvailableSettings.HBM2DDL_AUTO, "create");
        for (Class<?> entity : MODEL) {
            configuration.addAnnotatedClass(entity);
        }
        sessionFactory = configuration.buildSessionFactory();
        session = sessionFactory.openSession();
    }

    /**
     * An implementation of a DAO interface of the model. Its finders and counts run the named query
     * of the same name on the entity that the interface is named after.
     */
    public <T extends BusinessObjectDAO> T dao(Class<T> daoType) {
        String entity = daoType.getName().replaceFirst("DAO$", "");
        return daoType.cast(Proxy.newProxyInstance(daoType.getClassLoader(), new Class<?>[] {daoType},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? identity(proxy, method, args)
                        : answer(entity, method, args == null ? new Object[0] : args)));
    }

    // toString, equals and hashCode are not queries: a DAO is equal only to itself.
    private static Object identity(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return proxy.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    private Object answer(String entity, Method method, Object[] args) throws ReflectiveOperationException {
        Parameter[] parameters = method.getParameters();
        if (method.getName().equals("newInstance")) {
            Object instance = Class.forName(entity).getConstructor().newInstance();
            for (int i = 0; i < args.length; i++) {
                String name = parameters[i].getName();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                instance.getClass().getMethod(setter, parameters[i].getType()).invoke(instance, args[i]);
            }
            return instance;
        }
        // A list finder ends with its start index and page size; other methods give one value.
        boolean paged = method.getReturnType() == List.class;
        int filters = paged ? args.length - 2 : args.length;
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < filters; i++) {
            values.put(parameters[i].getName(), args[i]);
        }
        String queryName = entity.substring(entity.lastIndexOf('.') + 1) + "." + method.getName();
        List<Object> rows = query(queryName, values, paged ? (Integer) args[filters] : 0, paged ? (Integer) args[filters + 1] : 1);
        return paged ? rows : rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Runs a named query of the model, as the engine's REST API does.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String queryName, Map<String, ?> parameters, int startIndex, int maxResults) {
        Query<T> query = session.createNamedQuery(queryName);
        parameters.forEach(query::setParameter);
        return query.setFirstResult(startIndex).setMaxResults(maxResults).getResultList();
    }

    /**
     * Persists a new object, or merges one that has a persistenceId, and gives the stored object.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T save(T entity) {
        return inTransaction(() -> {
            if (entity.getPersistenceId() == null) {
                session.persist(entity);
                return entity;
            }
            return (T) session.merge(entity);
        });
    }

    public void delete(Entity entity) {
        inTransaction(() -> {
            session.remove(session.contains(entity) ? entity : session.merge(entity));
            return null;
        });
    }

    private <T> T inTransaction(Supplier<T> work) {
        SessionImplementor implementor = session.unwrap(SessionImplementor.class);
        PersistenceContext context = implementor.getPersistenceContext();
        Map<Object, Object> versions = new IdentityHashMap<>();
        Arrays.stream(context.reentrantSafeEntityEntries()).forEach(entry -> versions.put(entry.getKey(), entry.getValue().getVersion()));
        Set<Object> made = Collections.newSetFromMap(new IdentityHashMap<>());
        Transaction transaction = session.beginTransaction();
        try {
            T result = work.get();
            // Notes what this work made persistent, then writes it before the commit, so that a
            // write that fails reaches the catch while the session still holds it.
            unsaved(context, made);
            session.flush();
            transaction.commit();
            return result;
        } catch (RuntimeException e) {
            // Nothing is stored: the objects that this work made persistent give back the id and
            // version they were given, so a later save stores them as new, and the objects held
            // before take back the version that a write may have raised.
            unsaved(context, made);
            for (Map.Entry<Object, EntityEntry> entry : context.reentrantSafeEntityEntries()) {
                EntityPersister persister = entry.getValue().getPersister();
                if (made.contains(entry.getKey())) {
                    persister.resetIdentifier(entry.getKey(), entry.getValue().getId(), entry.getValue().getVersion(), implementor);
                } else if (versions.containsKey(entry.getKey())) {
                    persister.setPropertyValue(entry.getKey(), persister.getVersionProperty(), versions.get(entry.getKey()));
                }
            }
            if (transaction.isActive()) {
                transaction.rollback();
            }
            throw e;
        } finally {
            session.clear();
        }
    }

    // Adds the objects of the session that are not in the database yet.
    private static void unsaved(PersistenceContext context, Set<Object> made) {
        Arrays.stream(context.reentrantSafeEntityEntries()).filter(entry -> !entry.getValue().isExistsInDatabase()).forEach(entry -> made.add(entry.getKey()));
    }

    @Override
    public void close() {
        session.close();
        sessionFactory.close();
    }
}
