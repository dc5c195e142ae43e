/*
 * Static logging helpers around the log4j root logger, each returning that logger so calls can be
 * chained. The informational overloads log at info level, and all but logError also echo the
 * message to standard output, most of them prefixed by the caller's class. Most exception
 * overloads log at error level, print a line to standard error, and write the stack trace to a
 * file under log/ named from the current date.
 */
package com.daldevex.data.operations;

import com.daldevex.data.operations.data.WritingDataOperation;
import com.daldevex.data.utils.CommonDateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.apache.log4j.Logger;

public class Global {
  
 private static final Logger logger = Logger.getRootLogger();

    public static Logger log() {
        return logger;
    }

    /**
     * The message is prefixed with the caller's runtime class, so the caller must be non-null; the
     * Object overload below does the same with the message's toString.
     */
    public static Logger log(Object caller, String log) {
        System.out.println(caller.getClass() + " : " + log);
        logger.info(caller.getClass() + " : " + log);

        return logger;
    }

    public static Logger info(String log) {
        System.out.println(log);
        logger.info(log);
        return logger;
    }

    public static Logger log(Object caller, Object log) {
        System.out.println(caller.getClass() + " : " + log);
        logger.info(caller.getClass() + " : " + log);
        return logger;
    }
    
    /**
     * Unlike the other caller overloads, this writes only to the logger at error level, with
     * nothing on the console and no file.
     */
    public static Logger logError(Object caller, Object log) {
        logger.error(caller.getClass() + " : " + log);
        return logger;
    }
     public static Logger logStatic(Class caller, Object log) {
        System.out.println(caller + " : " + log);
        logger.info(caller + " : " + log);
        return logger;
    }
    /**
     * Takes a Class rather than an instance so static code can report; the Class's own toString,
     * such as "class a.B", is the prefix.
     */
    public static Logger logStatic(Class caller, Exception e) {
       logger.error(caller + " : ", e);
	   System.err.println(caller + " : " + e);
	   String datesig = CommonDateUtils.formatDate2(
			   new Date());
	   // FileOutputStream truncates an existing file of the same name, so two errors whose dates
	   // format to the same string leave only the later trace; if log/ cannot be written, the
	   // FileNotFoundException is dropped and only the logger and standard error carry the error.
	   File filelogerr = new File("log/error_" + datesig + ".log");
	  	try (PrintStream errStream = new PrintStream(new BufferedOutputStream(
			   		new FileOutputStream(filelogerr)))) {
			e.printStackTrace(errStream);
		} catch (FileNotFoundException e1) {
		}
        return logger;
    }
    /**
     * Prints the caller object itself, not its class, to standard error, while the logger entry
     * gets the class name.
     */
    public static Logger log(Object caller, Exception e) {
       logger.error("Could Not Execute The Caller: " + caller.getClass() + " : \n", e);
	   System.err.println(caller + " : " + e);
	   String datesig = CommonDateUtils.formatDate2(
			   new Date());
	   File filelogerr = new File("log/error_" + datesig + ".log");
	  	try (PrintStream errStream = new PrintStream(new BufferedOutputStream(
			   		new FileOutputStream(filelogerr)))) {
			e.printStackTrace(errStream);
		} catch (FileNotFoundException e1) {
		}
        return logger;
    }
    /**
     * The trace file is written before the logger entry; standard error gets the caller object and
     * message, the logger the caller's class and message.
     */
    public static Logger log(Object caller, Exception e, String log) {
	   String datesig = CommonDateUtils.formatDate2(
			   new Date());
	   System.err.println(caller + " : " + log + " : " + e);
	   File filelogerr = new File("log/error_" + datesig + ".log");
	     	try (PrintStream errStream = new PrintStream(new BufferedOutputStream(
				   		new FileOutputStream(filelogerr)))) {
				e.printStackTrace(errStream);
			} catch (FileNotFoundException e1) {
			}
        logger.error(caller.getClass() + " : " + log, e);
        return logger;
    }
     /**
      * For callers with no instance at hand: the message alone goes to standard error and the
      * logger, and the trace goes to the dated file as above.
      */
     public static Logger log(Exception e, String log) {
		String datesig = CommonDateUtils.formatDate2(
				new Date());
		System.err.println(log);
		File filelogerr = new File("log/error_" + datesig + ".log");
	  	try (PrintStream errStream = new PrintStream(new BufferedOutputStream(
			   		new FileOutputStream(filelogerr)))) {
			e.printStackTrace(errStream);
		} catch (FileNotFoundException e1) {
		}
        logger.error(log, e);
        return logger;
    }
    /**
     * Uses only the operation's description as the error message; nothing goes to the console or a
     * file, and the caller argument is not read.
     */
    public static Logger log(Object caller, Exception e, WritingDataOperation log) {
        logger.error(log.operationDescriptions(), e);
        return logger;
    }
    
}
