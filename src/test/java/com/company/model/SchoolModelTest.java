/*
 * Checks the model through the DAOs and named queries, each test starting from a fresh service
 * with a database of its own. The setup saves one school year in five saves, and the helpers count
 * every table or pick names from a result. The tests cover unsaved construction, a shared id
 * sequence, finders, paging and counts, join queries, lazy reads in stored order, what saving
 * after an unlink or a delete removes, optimistic locking, and a failed save that leaves nothing
 * stored and can be retried. Every save clears the session, so a test re-reads objects through
 * finders before it changes them.
 */
package com.company.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.company.engine.BusinessDataService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.StringWriter;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceException;

import org.bonitasoft.engine.bdm.serialization.BusinessDataObjectMapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the model on the engine stand-in, through the DAOs, as a process would. Each test starts
 * from one stored school year.
 */
class SchoolModelTest {

    /**
     * The stage runs one day after this and the period ends nine months later, so a search for the
     * stage on this exact date finds nothing.
     */
    private static final LocalDate START = LocalDate.of(2026, 3, 1);

    /**
     * Replaced before each test, so counts and ids never carry over between tests.
     */
    private BusinessDataService engine;
    private StudentDAO students;
    /**
     * These hold the objects as they were saved; the clear after each save leaves them detached.
     */
    private Period period;
    private Degree degree;
    private Grade grade;
    private Syllabus syllabus;
    private Sheet sheet;
    private Tracking tracking;
    private ImprovePlan plan;

    /**
     * Saves in order: sheet, grade, plan, tracking, then the period with its degree. Each object
     * is stored before anything that links to it, which gives 22 rows in 16 tables.
     */
    @BeforeEach
    void storeSchoolYear() {
        engine = new BusinessDataService();
        students = engine.dao(StudentDAO.class);
        sheet = engine.dao(SheetDAO.class).newInstance("Survey");
        sheet.addToAnswers(engine.dao(AnswerDAO.class).newInstance("Clear?", "Yes"));
        sheet.addToAnswers(engine.dao(AnswerDAO.class).newInstance("Useful?", "No"));
        engine.save(sheet);

        grade = engine.dao(GradeDAO.class).newInstance(3, "A");
        grade.addToStudents(students.newInstance("Ana", "Rojas", "ana@school.test", 8.5f));
        grade.addToStudents(students.newInstance("Luis", "Rojas", "luis@school.test", 7.0f));
        syllabus = engine.dao(SyllabusDAO.class).newInstance("Algebra", engine.dao(TeacherDAO.class).newInstance("Marta"));
        syllabus.addToSheets(sheet);
        grade.addToSyllabuses(syllabus);
        engine.save(grade);

        plan = engine.dao(ImprovePlanDAO.class).newInstance();
        plan.addToImproveActions(engine.dao(ImproveActionDAO.class).newInstance("Tutoring", false));
        plan.addToImproveActions(engine.dao(ImproveActionDAO.class).newInstance("Review", true));
        engine.save(plan);

        tracking = engine.dao(TrackingDAO.class).newInstance();
        Stage stage = engine.dao(StageDAO.class).newInstance("Diagnosis", START.plusDays(1));
        stage.addToQuestions(engine.dao(QuestionDAO.class).newInstance("Goals met?"));
        stage.addToQuestions(engine.dao(QuestionDAO.class).newInstance("What blocks?"));
        stage.setImprovePlan(plan);
        tracking.addToStages(stage);
        tracking.addToAlternatives(engine.dao(AlternativeDAO.class).newInstance("Keep"));
        tracking.addToAlternatives(engine.dao(AlternativeDAO.class).newInstance("Change"));
        engine.save(tracking);

        degree = engine.dao(DegreeDAO.class).newInstance("Mathematics", engine.dao(ManagerDAO.class).newInstance("Rosa", "rosa@school.test"));
        degree.addToCommission(engine.dao(IntegrantDAO.class).newInstance("Pedro", "pedro@school.test"));
        degree.addToCommission(engine.dao(IntegrantDAO.class).newInstance("Elena", "elena@school.test"));
        degree.addToGrades(grade);
        degree.setTracking(tracking);
        // For a new object save returns that same object, now holding its id.
        period = engine.save(engine.dao(PeriodDAO.class).newInstance(START, START.plusMonths(9), degree));
    }

    @AfterEach
    void close() {
        // Closes the session and factory; the in-memory database keeps no rows for the next test,
        // which uses a new one.
        engine.close();
    }

    /**
     * Runs each entity's countForFind with a one-row page and takes that row as the count; the
     * names must match the deployed entity names.
     */
    private Map<String, Long> counts() {
        return Stream.of("Alternative", "Answer", "Degree", "Grade", "ImproveAction", "ImprovePlan", "Integrant", "Manager",
                "Period", "Question", "Sheet", "Stage", "Student", "Syllabus", "Teacher", "Tracking")
                .collect(Collectors.toMap(Function.identity(), entity -> engine.<Long>query(entity + ".countForFind", Map.of(), 0, 1).get(0)));
    }

    /**
     * Maps each row to one string, keeping the query's order.
     */
    private static <T> List<String> names(List<T> rows, Function<T, String> name) {
        return rows.stream().map(name).collect(Collectors.toList());
    }

    @Test
    void newInstanceGivesAnUnsavedObjectHoldingItsArguments() {
        // newInstance stores nothing: the id stays null and the student count is still 2.
        Student student = students.newInstance("Eva", "Mora", "eva@school.test", 9.0f);
        assertEquals(List.of("Eva", "Mora", "eva@school.test", "9.0", "null"), List.of(student.getName(), student.getLastName(),
                student.getEmail(), String.valueOf(student.getRate()), String.valueOf(student.getPersistenceId())));
        Teacher teacher = engine.dao(TeacherDAO.class).newInstance("Raul");
        assertEquals(teacher, engine.dao(SyllabusDAO.class).newInstance("Art", teacher).getTeacher());
        assertEquals(START, engine.dao(PeriodDAO.class).newInstance(START, START, degree).getInitDate());
        assertEquals(2L, students.countForFind());
        // equals and hashCode on a DAO answer by identity and run no query, so a DAO can sit in a
        // set.
        assertEquals(Set.of(students), Set.of(students));
    }

    @Test
    void savingAnOwnerStoresWhatItOwnsWithIdsFromOneSequence() {
        // The expected counts add up to 22 rows.
        Map<String, Long> counts = counts();
        assertEquals(Map.ofEntries(Map.entry("Alternative", 2L), Map.entry("Answer", 2L), Map.entry("Degree", 1L), Map.entry("Grade", 1L),
                Map.entry("ImproveAction", 2L), Map.entry("ImprovePlan", 1L), Map.entry("Integrant", 2L), Map.entry("Manager", 1L),
                Map.entry("Period", 1L), Map.entry("Question", 2L), Map.entry("Sheet", 1L), Map.entry("Stage", 1L),
                Map.entry("Student", 2L), Map.entry("Syllabus", 1L), Map.entry("Teacher", 1L), Map.entry("Tracking", 1L)), counts);
        Set<Long> ids = new HashSet<>();
        for (String entity : counts.keySet()) {
            // Every count is at most 2, so a ten-row page reads all rows of each table.
            engine.<org.bonitasoft.engine.bdm.Entity>query(entity + ".find", Map.of(), 0, 10).forEach(row -> ids.add(row.getPersistenceId()));
        }
        // 22 distinct ids across 16 tables show that all entities draw from one sequence.
        assertEquals(counts.values().stream().mapToLong(Long::longValue).sum(), ids.size());
    }

    @Test
    void findByPersistenceIdFindsASavedRowAndNullForAnUnknownId() {
        assertEquals("Mathematics", engine.dao(DegreeDAO.class).findByPersistenceId(degree.getPersistenceId()).getName());
        assertEquals(START, engine.dao(PeriodDAO.class).findByPersistenceId(period.getPersistenceId()).getInitDate());
        // The period's id belongs to no degree, and ids never repeat across tables, so the degree
        // finder gives null.
        assertNull(engine.dao(DegreeDAO.class).findByPersistenceId(period.getPersistenceId()));
        // A null id matches no row, so the single finder gives null and does not throw.
        assertNull(engine.dao(DegreeDAO.class).findByPersistenceId(null));
    }

    @Test
    void findByAttributeMatchesEachKindPagesInIdOrderAndFindsNothingForNull() {
        assertEquals(List.of("Ana", "Luis"), names(students.findByLastName("Rojas", 0, 10), Student::getName));
        // Start index 1 skips the first of the two matches, leaving the second student.
        assertEquals(List.of("Luis"), names(students.findByLastName("Rojas", 1, 5), Student::getName));
        assertEquals(List.of("Luis"), names(students.findByRate(7.0f, 0, 10), Student::getName));
        assertEquals(List.of("A"), names(engine.dao(GradeDAO.class).findByNumber(3, 0, 10), Grade::getParallel));
        assertEquals(List.of("Review"), names(engine.dao(ImproveActionDAO.class).findByCompleted(true, 0, 10), ImproveAction::getDescription));
        assertEquals(1, engine.dao(PeriodDAO.class).findByInitDate(START, 0, 10).size());
        assertEquals(List.of("Diagnosis"), names(engine.dao(StageDAO.class).findByExecutionDate(START.plusDays(1), 0, 10), Stage::getDenomination));
        assertEquals(List.of(), engine.dao(StageDAO.class).findByExecutionDate(START, 0, 10));
        // Binding null gives = NULL, which matches nothing, so the list is empty.
        assertEquals(List.of(), students.findByLastName(null, 0, 10));
        assertEquals(List.of(), engine.dao(ImproveActionDAO.class).findByCompleted(null, 0, 10));
    }

    @Test
    void findPagesThroughAllRows() {
        // The third student gets the highest id, so it comes last in id order; saving the detached
        // grade merges it and persists the new student.
        grade.addToStudents(students.newInstance("Eva", "Mora", "eva@school.test", 9.0f));
        engine.save(grade);
        assertEquals(List.of("Ana", "Luis"), names(students.find(0, 2), Student::getName));
        assertEquals(List.of("Eva"), names(students.find(2, 2), Student::getName));
        // Start index 4 lies past the three rows, giving an empty page rather than an error.
        assertEquals(List.of(), students.find(4, 2));
    }

    @Test
    void countsCountTheirFilterAndGiveZeroForNull() {
        assertEquals(2L, students.countForFind());
        assertEquals(2L, students.countForFindByLastName("Rojas"));
        assertEquals(1L, students.countForFindByRate(8.5f));
        assertEquals(1L, engine.dao(ImproveActionDAO.class).countForFindByCompleted(false));
        assertEquals(1L, engine.dao(PeriodDAO.class).countForFindByEndDate(START.plusMonths(9)));
        // A null filter counts zero rows, the same way the finders return an empty list for null.
        assertEquals(0L, students.countForFindByName(null));
        assertEquals(0L, engine.dao(PeriodDAO.class).countForFindByInitDate(null));
    }

    @Test
    void joinQueryListsOneParentsChildrenAndItsTwinCountsThem() {
        // A second grade with its own student shows that the join keeps only the first grade's two
        // students, even with three stored.
        Grade other = engine.dao(GradeDAO.class).newInstance(4, "B");
        other.addToStudents(students.newInstance("Eva", "Mora", "eva@school.test", 9.0f));
        engine.save(other);
        Map<String, Long> byGrade = Map.of("persistenceId", grade.getPersistenceId());
        assertEquals(List.of("Ana", "Luis"), names(engine.<Student>query("Student.findStudentsByGradePersistenceId", byGrade, 0, 10), Student::getName));
        // The count twin returns a single row, the count 2, for the same parameter.
        assertEquals(List.of(2L), engine.query("Student.countForFindStudentsByGradePersistenceId", byGrade, 0, 1));
        Map<String, Long> byDegree = Map.of("persistenceId", degree.getPersistenceId());
        assertEquals(List.of("Pedro", "Elena"), names(engine.<Integrant>query("Integrant.findCommissionByDegreePersistenceId", byDegree, 0, 10), Integrant::getName));
        assertEquals(List.of("Rosa"), names(engine.<Manager>query("Manager.findManagerByDegreePersistenceId", byDegree, 0, 10), Manager::getName));
        Map<String, Long> bySyllabus = Map.of("persistenceId", syllabus.getPersistenceId());
        assertEquals(List.of("Marta"), names(engine.<Teacher>query("Teacher.findTeacherBySyllabusPersistenceId", bySyllabus, 0, 10), Teacher::getName));
    }

    @Test
    void lazyGettersGiveTheRelationsInStoredOrder() {
        Degree found = engine.dao(DegreeDAO.class).findByPersistenceId(degree.getPersistenceId());
        // Saves the commission in swapped order; the read below returns the new order, so list
        // order is stored.
        found.setCommission(List.of(found.getCommission().get(1), found.getCommission().get(0)));
        engine.save(found);

        // Starts from the period and walks every relation through lazy getters on the open
        // session.
        Period read = engine.dao(PeriodDAO.class).findByPersistenceId(period.getPersistenceId());
        assertEquals(List.of("Elena", "Pedro"), names(read.getDegree().getCommission(), Integrant::getName));
        assertEquals("Rosa", read.getDegree().getManager().getName());
        Grade readGrade = read.getDegree().getGrades().get(0);
        assertEquals(List.of("Ana", "Luis"), names(readGrade.getStudents(), Student::getName));
        Syllabus readSyllabus = readGrade.getSyllabuses().get(0);
        assertEquals("Marta", readSyllabus.getTeacher().getName());
        assertEquals(List.of("Clear?", "Useful?"), names(readSyllabus.getSheets().get(0).getAnswers(), Answer::getQuestion));
        Stage stage = read.getDegree().getTracking().getStages().get(0);
        assertEquals(List.of("Goals met?", "What blocks?"), names(stage.getQuestions(), Question::getDescription));
        assertEquals(List.of("Tutoring", "Review"), names(stage.getImprovePlan().getImproveActions(), ImproveAction::getDescription));
        assertEquals(List.of("Keep", "Change"), names(read.getDegree().getTracking().getAlternatives(), Alternative::getDescription));
    }

    @Test
    void removingAnOwnedChildDeletesItAndUnlinkingLeavesTheSharedOne() {
        Tracking found = engine.dao(TrackingDAO.class).findByPersistenceId(tracking.getPersistenceId());
        // Removing the stage and saving deletes it with its questions, while the plan it linked to
        // stays.
        found.removeFromStages(found.getStages().get(0));
        engine.save(found);
        Degree foundDegree = engine.dao(DegreeDAO.class).findByPersistenceId(degree.getPersistenceId());
        // Unlinking the grade leaves the grade row stored; only the degree's join stops listing
        // it.
        foundDegree.removeFromGrades(foundDegree.getGrades().get(0));
        engine.save(foundDegree);
        Syllabus foundSyllabus = engine.dao(SyllabusDAO.class).findByPersistenceId(syllabus.getPersistenceId());
        foundSyllabus.removeFromSheets(foundSyllabus.getSheets().get(0));
        engine.save(foundSyllabus);

        Map<String, Long> counts = counts();
        // Stage 0 and Question 0 show the deletion; ImprovePlan 1 and ImproveAction 2 show the
        // plan kept.
        assertEquals(List.of(0L, 0L, 1L, 2L), List.of(counts.get("Stage"), counts.get("Question"), counts.get("ImprovePlan"), counts.get("ImproveAction")));
        assertEquals(List.of(1L, 1L, 2L), List.of(counts.get("Grade"), counts.get("Sheet"), counts.get("Answer")));
        assertEquals(List.of(), engine.query("Grade.findGradesByDegreePersistenceId", Map.of("persistenceId", degree.getPersistenceId()), 0, 10));
        assertEquals(List.of(), engine.query("Sheet.findSheetsBySyllabusPersistenceId", Map.of("persistenceId", syllabus.getPersistenceId()), 0, 10));
    }

    @Test
    void deletingAPeriodDeletesItsDegreeWithManagerAndCommissionOnly() {
        // The period was detached by the clear after its save, so delete merges it into the
        // session first and then removes it.
        engine.delete(period);
        Map<String, Long> counts = counts();
        assertEquals(List.of(0L, 0L, 0L, 0L), List.of(counts.get("Period"), counts.get("Degree"), counts.get("Manager"), counts.get("Integrant")));
        // The objects linked from the degree without being owned remain: tracking, grade, both
        // students and the stage.
        assertEquals(List.of(1L, 1L, 2L, 1L), List.of(counts.get("Tracking"), counts.get("Grade"), counts.get("Student"), counts.get("Stage")));
    }

    @Test
    void aStaleCopyFailsToSave() {
        Student found = students.findByName("Ana", 0, 1).get(0);
        Student stale = students.newInstance("Old", found.getLastName(), found.getEmail(), found.getRate());
        // The copy takes the real row's id and its current version, then becomes stale when the
        // save below raises that version.
        stale.setPersistenceId(found.getPersistenceId());
        stale.setPersistenceVersion(found.getPersistenceVersion());
        found.setRate(9.5f);
        engine.save(found);

        // The stale copy's merge writes with an older version than the stored row, so the flush
        // fails and the transaction rolls back.
        assertThrows(OptimisticLockException.class, () -> engine.save(stale));
        // The real update survives: the stored rate is 9.5 and the name is unchanged.
        assertEquals(List.of("Ana"), names(students.findByRate(9.5f, 0, 10), Student::getName));
    }

    @Test
    void aFailedSaveStoresNothingAndCanBeRetried() {
        Grade incomplete = engine.dao(GradeDAO.class).newInstance(null, "C");
        // A grade without a number breaks a required column, so the save throws a
        // PersistenceException.
        assertThrows(PersistenceException.class, () -> engine.save(incomplete));
        Degree unmanaged = engine.dao(DegreeDAO.class).newInstance("Physics", null);
        assertThrows(PersistenceException.class, () -> engine.save(unmanaged));
        Grade withBadStudent = engine.dao(GradeDAO.class).newInstance(5, "D");
        withBadStudent.addToStudents(students.newInstance("Eva", null, "eva@school.test", 9.0f));
        assertThrows(PersistenceException.class, () -> engine.save(withBadStudent));
        // Counts match the setup (1 grade, 1 degree, 2 students), so none of the three failed
        // saves stored a row.
        Map<String, Long> counts = counts();
        assertEquals(List.of(1L, 1L, 2L), List.of(counts.get("Grade"), counts.get("Degree"), counts.get("Student")));

        // The failed save handed back the ids and versions it assigned, so this save persists the
        // grade and its student as new instead of merging rows that were never stored.
        withBadStudent.getStudents().get(0).setLastName("Mora");
        engine.save(withBadStudent);
        assertEquals(List.of("Eva"), names(engine.<Student>query("Student.findStudentsByGradePersistenceId",
                Map.of("persistenceId", withBadStudent.getPersistenceId()), 0, 10), Student::getName));
        Grade found = engine.dao(GradeDAO.class).findByPersistenceId(grade.getPersistenceId());
        found.setParallel("B");
        // 256 characters exceed the 255-character column, so the write fails during the flush,
        // before the commit.
        found.getStudents().get(0).setName("A".repeat(256));
        assertThrows(PersistenceException.class, () -> engine.save(found));
        found.getStudents().get(0).setName("Ana");
        // The failed save restored the version it had raised, so this retry of the same detached
        // object is not seen as stale and stores the new parallel.
        engine.save(found);
        assertEquals("B", engine.dao(GradeDAO.class).findByPersistenceId(grade.getPersistenceId()).getParallel());
    }

    @Test
    void theJsonOfADegreeHoldsItsOwnValuesAndNoRelation() throws Exception {
        StringWriter json = new StringWriter();
        new BusinessDataObjectMapper().writeValue(json, engine.dao(DegreeDAO.class).findByPersistenceId(degree.getPersistenceId()));
        // The JSON holds only the degree's own values, with version 0 as it was never updated;
        // Jackson reads the id as an Integer, which is why intValue is compared.
        assertEquals(Map.of("persistenceId", degree.getPersistenceId().intValue(), "persistenceVersion", 0, "name", "Mathematics"),
                new ObjectMapper().readValue(json.toString(), Map.class));
    }
}
