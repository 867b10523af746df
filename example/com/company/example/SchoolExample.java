/*
 * Builds one school year as linked business objects, stores it with five saves, and prints what
 * comes back from the finders, a named join query, a lazy getter and the JSON mapper. Objects come
 * from DAO proxies whose newInstance only fills fields, so nothing is stored until save. The
 * sheet, grade, plan and tracking are each saved before the object that links to them. The period
 * is saved last and takes the degree with its manager and commission along. Each save commits and
 * then empties the session, so every later read comes from the database.
 */
package com.company.example;

import com.company.engine.BusinessDataService;
import com.company.model.AlternativeDAO;
import com.company.model.AnswerDAO;
import com.company.model.Degree;
import com.company.model.DegreeDAO;
import com.company.model.Grade;
import com.company.model.GradeDAO;
import com.company.model.ImproveActionDAO;
import com.company.model.ImprovePlan;
import com.company.model.ImprovePlanDAO;
import com.company.model.IntegrantDAO;
import com.company.model.ManagerDAO;
import com.company.model.PeriodDAO;
import com.company.model.QuestionDAO;
import com.company.model.Sheet;
import com.company.model.SheetDAO;
import com.company.model.Stage;
import com.company.model.StageDAO;
import com.company.model.Student;
import com.company.model.StudentDAO;
import com.company.model.Syllabus;
import com.company.model.SyllabusDAO;
import com.company.model.TeacherDAO;
import com.company.model.Tracking;
import com.company.model.TrackingDAO;

import java.io.StringWriter;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.bonitasoft.engine.bdm.serialization.BusinessDataObjectMapper;

/**
 * Does the host's part: deploys the model on the engine stand-in, stores one school year through
 * the DAOs and reads it back.
 */
public class SchoolExample {

    public static void main(String[] args) throws Exception {
        // Leaving the try closes the service's session and session factory, even when a step
        // throws; each new service gets an in-memory database of its own.
        try (BusinessDataService engine = new BusinessDataService()) {
            Sheet sheet = engine.dao(SheetDAO.class).newInstance("Mid-term survey");
            sheet.addToAnswers(engine.dao(AnswerDAO.class).newInstance("Clear lessons?", "Yes"));
            sheet.addToAnswers(engine.dao(AnswerDAO.class).newInstance("Enough practice?", "No"));
            // The sheet has no persistenceId yet, so save persists it; it comes out of the save
            // holding its new id, which later links use.
            engine.save(sheet);

            Grade grade = engine.dao(GradeDAO.class).newInstance(3, "A");
            grade.addToStudents(engine.dao(StudentDAO.class).newInstance("Ana", "Rojas", "ana@school.test", 8.5f));
            grade.addToStudents(engine.dao(StudentDAO.class).newInstance("Luis", "Rojas", "luis@school.test", 7.0f));
            Syllabus syllabus = engine.dao(SyllabusDAO.class).newInstance("Algebra", engine.dao(TeacherDAO.class).newInstance("Marta Paz"));
            syllabus.addToSheets(sheet);
            grade.addToSyllabuses(syllabus);
            engine.save(grade);

            // This newInstance takes no arguments, so the duration is set afterwards through its
            // setter.
            ImprovePlan plan = engine.dao(ImprovePlanDAO.class).newInstance();
            plan.setDuration(30);
            plan.addToImproveActions(engine.dao(ImproveActionDAO.class).newInstance("Weekly tutoring", false));
            plan.addToImproveActions(engine.dao(ImproveActionDAO.class).newInstance("Review exams", true));
            engine.save(plan);

            Tracking tracking = engine.dao(TrackingDAO.class).newInstance();
            Stage stage = engine.dao(StageDAO.class).newInstance("Diagnosis", LocalDate.of(2026, 3, 2));
            stage.addToQuestions(engine.dao(QuestionDAO.class).newInstance("Are the goals met?"));
            stage.addToQuestions(engine.dao(QuestionDAO.class).newInstance("What blocks progress?"));
            stage.setImprovePlan(plan);
            tracking.addToStages(stage);
            tracking.addToAlternatives(engine.dao(AlternativeDAO.class).newInstance("Keep the plan"));
            tracking.addToAlternatives(engine.dao(AlternativeDAO.class).newInstance("Change the plan"));
            engine.save(tracking);

            Degree degree = engine.dao(DegreeDAO.class).newInstance("Mathematics", engine.dao(ManagerDAO.class).newInstance("Rosa Vega", "rosa@school.test"));
            degree.addToCommission(engine.dao(IntegrantDAO.class).newInstance("Pedro Sanz", "pedro@school.test"));
            degree.addToCommission(engine.dao(IntegrantDAO.class).newInstance("Elena Ruiz", "elena@school.test"));
            degree.addToGrades(grade);
            degree.setTracking(tracking);
            // save returns the stored period; the grade and tracking that the degree links to
            // already have ids from the saves above.
            engine.save(engine.dao(PeriodDAO.class).newInstance(LocalDate.of(2026, 3, 1), LocalDate.of(2026, 12, 18), degree));

            StudentDAO students = engine.dao(StudentDAO.class);
            // The proxy binds the first argument to the query parameter of the same name and reads
            // the last two as start index and page size, so this asks for up to ten rows from the
            // first.
            System.out.println("Students named Rojas: " + names(students.findByLastName("Rojas", 0, 10)));
            System.out.println("First page of one student: " + names(students.find(0, 1)));
            // A count returns one value, not a list, so the proxy runs the count query with a
            // one-row page and gives back its only row, 2 here.
            System.out.println("Students in all: " + students.countForFind());
            // A single-object finder gives the first row, or null when no row matches.
            Degree found = engine.dao(DegreeDAO.class).findByPersistenceId(degree.getPersistenceId());
            System.out.println("Degree " + degree.getPersistenceId() + ": " + found.getName());
            // Runs the join query by name; the map key must equal the query's :persistenceId
            // parameter.
            List<Student> inGrade = engine.query("Student.findStudentsByGradePersistenceId", Map.of("persistenceId", grade.getPersistenceId()), 0, 10);
            System.out.println("Students of grade " + grade.getNumber() + grade.getParallel() + ": " + names(inGrade));
            // The session stays open after the last save cleared it, so reading the commission
            // here loads it from the database on demand.
            System.out.println("Its commission, loaded lazily: " + found.getCommission().stream().map(i -> i.getName()).toList());
            StringWriter json = new StringWriter();
            new BusinessDataObjectMapper().writeValue(json, found);
            System.out.println("Its JSON: " + json);
        }
    }

    /**
     * Joins each student's first and last name, keeping the order the query gave.
     */
    private static List<String> names(List<Student> students) {
        return students.stream().map(s -> s.getName() + " " + s.getLastName()).toList();
    }
}
