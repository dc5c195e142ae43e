/*
 * Drives a MySQL server kept in a "mysql server" folder under the working directory (the user.dir
 * system property) by building Windows command lines and running each one through cmd /c. The
 * entry points start mysqld in the foreground while a second thread sleeps for a fixed delay and
 * then works on the running server through MySQLInitStarter, which calls the mysql, mysqldump and
 * mysqladmin tools. runServerCommand and the mysql and mysqladmin helpers pass their executable
 * path through quoteSpacedPath so that a folder name with a space reaches cmd as one quoted token.
 * Each helper waits for its process, prints the exit code and any output already buffered, and
 * treats exit code zero as success.
 */
package com.daldevex.data.utils.auto;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoCreateDB {

    /**
     * Runs the quoting pass on the fixed server folder path and prints the path before and after,
     * using the same loop as quoteSpacedPath.
     */
    public static void maindd(String[] args) {
        String path = System.getProperty("user.dir") + "\\mysql server\\";
        System.out.println(path);
        // Matches a word, whitespace, then more words. Backslash is not a word character, so for
        // "C:\app\mysql server\" the only match is "mysql server", which becomes "\"mysql
        // server\"".
        String regex = "(\\w+\\p{Space}+(\\w+)++)+";
        Pattern pt = Pattern.compile(regex);
        Matcher match = pt.matcher(path);
        while (match.find()) {
            String found = match.group();
            System.out.println(found);
            String found1 = "\"" + found + "\"";
            // The matcher keeps scanning the original string, so the quotes added here never shift
            // or re-trigger later matches. A match holds only word characters and whitespace, so
            // replaceAll treats it as literal text.
            path = path.replaceAll(found, found1);
        }
        System.out.println(path);

    }

    /**
     * Wraps every space-separated run of words in the path in double quotes.
     */
    public static String quoteSpacedPath(String path) {
        String regex = "(\\w+\\p{Space}+(\\w+)++)+";
        Pattern pt = Pattern.compile(regex);
        Matcher match = pt.matcher(path);
        // In "...\bin\mysqld --console" nothing after mysqld matches, because "-" is not a word
        // character; the command's flags are therefore left unquoted.
        while (match.find()) {
            String found = match.group();
            System.out.println(found);
            String found1 = "\"" + found + "\"";
            path = path.replaceAll(found, found1);
        }
        return path;
    }

    /**
     * First-time setup. The two threads start only if the data-directory initialization exits with
     * code 0.
     */
    public static void mainvv(String[] args) throws InterruptedException {
        // --initialize-insecure leaves root with no password, which is why createConnection first
        // connects as root with an empty password.
        String command1 = "\\mysql server\\bin\\mysqld --initialize-insecure";
        if (runServerCommand(command1)) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Gives the server started by the second thread time to accept connections
                        // before createConnection runs. Nothing checks that it is actually up.
                        Thread.sleep(10000);
                        System.out.println("Configuring credentials and parameters...");
                        MySQLInitStarter minit = new MySQLInitStarter("AKBZHSXGD", "CHANGE_ME_PASSWORD");
                        System.out.println(minit.createConnection());

                        String command3 = System.getProperty("user.dir") + "\\AKBZHSXGD_DB_MySql.sql";
                        File incf = new File(command3);
                        System.out.println("Importing backup...");
                        System.out.println("shutting down..");
                    } catch (InterruptedException ex) {
                    }
                }
            });
            thread.start();

            Thread thread2 = new Thread(new Runnable() {
                @Override
                public void run() {
                    // --console keeps mysqld in the foreground, so runServerCommand blocks in
                    // waitFor for as long as the server runs.
                    String command2 = "\\mysql server\\bin\\mysqld --console";
                    System.out.println(runServerCommand(command2));
                }
            });
            thread2.start();
        }

    }

    /**
     * Dumps an existing database. The dump thread is started first because the runServerCommand
     * call below does not return until mysqld exits.
     */
    public static void main(String[] args) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits for the server started below on this thread to be ready before
                    // mysqldump connects.
                    Thread.sleep(5000);
                    System.out.println("Configuring credentials and parameters...");
                    MySQLInitStarter minit = new MySQLInitStarter("AKBZHSXGD", "CHANGE_ME_PASSWORD");
                    minit.backupDatabase("C:\\Users\\sampleuser\\.harmony\\backup\\AKBZHSXGD DB_MySql_009.sql");
                } catch (InterruptedException ex) {

                }
            }
        });
        thread.start();

        // runServerCommand puts the working directory in front
        String command2 = "\\mysql server\\bin\\mysqld --console";
        System.out.println(runServerCommand(command2));

    }

    /**
     * Appends cmd to the working directory and quotes spaced segments. Output and error are
     * inherited, so server messages appear live in this console. Returns true only when the exit
     * code is 0, and false on any exception.
     */
    private static boolean runServerCommand(String cmd) {
        try {
            String pcmd = System.getProperty("user.dir") + cmd;
            System.out.println(pcmd);
            System.out.println("Executing command..." + quoteSpacedPath(pcmd));
            ProcessBuilder pb = new ProcessBuilder("cmd", "/c", quoteSpacedPath(pcmd));
            pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
            pb.redirectError(ProcessBuilder.Redirect.INHERIT);
            Process process = pb.start();
            InputStream in = process.getErrorStream();
            // Blocks until the process ends; for a server started with --console, that is only
            // when the server shuts down.
            int exitCode = process.waitFor();
            System.out.println("Exit Code: > " + exitCode);
            // available() counts only the bytes already buffered, so the single read takes
            // whatever text exists at exit and nothing more.
            int available = in.available();
            byte[] output = new byte[available];
            in.read(output);
            System.out.println("Output:>>> " + new String(output));
            if (exitCode != 0) {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Holds the database name and one password. The password is used for the fixed non-root
     * account, and after changeAdminPassword also for root. Each method builds one command line
     * and runs it synchronously with cmd /c.
     */
    private static class MySQLInitStarter {

        private String dbname;
        private String passwd;

        public MySQLInitStarter(String dbname, String pass) {
            this.dbname = dbname;
            passwd = pass;
        }

        // Hides the password in text that is printed to the console.
        private String mask(String text) {
            // An empty password is skipped because replacing the empty string would insert "****"
            // between every character of the text.
            if (passwd == null || passwd.isEmpty()) {
                return text;
            }
            return text.replace(passwd, "****");
        }

        /**
         * Runs the mysql client as the fixed account and feeds the file to it with cmd's "<"
         * redirection; the File is turned into its path by string concatenation. Unlike the other
         * helpers, it reads stdout.
         */
        public final boolean importBackup(File backup) {
            try {
                String mysqlcmd = System.getProperty("user.dir") + "\\mysql server\\bin\\mysql";
                String rootPassCms = "";

                // The password must follow -p with no space, otherwise the client treats it as a
                // database name and prompts for a password.
                rootPassCms = "-p" + passwd;

                String completeCmd = mysqlcmd + " -u harmony " + rootPassCms + " " + dbname + " < \"" + backup + "\"";
                System.out.println(mask(completeCmd));
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", completeCmd);
                Process process = pb.start();
                InputStream in = process.getInputStream();
                int exitCode = process.waitFor();
                System.out.println("Output: > " + exitCode);
                int available = in.available();
                byte[] output = new byte[available];
                in.read(output);
                System.out.println(new String(output));
                if (exitCode != 0) {
                    return false;
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
                return false;
            }
            return true;

        }

        /**
         * Returns false on any exception without printing a trace; the exit code reflects the cmd
         * line as a whole.
         */
        public boolean backupDatabase(String saveOutPathStr) {
            try {
             
                // The dump goes to the file through cmd's ">", so only stderr is left to report
                // messages. cmd /c drops the first and last quote of a line holding more than two,
                // so the outer pair keeps both quoted paths.
                String cmd = "\"\"" + System.getProperty("user.dir") + "\\mysql server\\bin\\mysqldump\" -u harmony  -p" + passwd + " " + dbname + " > \"" + saveOutPathStr + "\"\"";
                System.out.println("Backup Command: " + mask(cmd));
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", cmd);
                Process process = pb.start();
                InputStream in = process.getErrorStream();
                int exitCode = process.waitFor();
                System.out.println("Output: > " + exitCode);
                int available = in.available();
                byte[] output = new byte[available];
                in.read(output);
                System.out.println(new String(output));
                if (exitCode != 0) {
                    return false;
                }
            } catch (Exception ex1) {
                return false;
            }
            return true;
        }

        /**
         * Order matters. The database creation, the three grants and the anonymous-account delete
         * run as root with no password. changeAdminPassword then gives root the same password, so
         * the final flush must pass it. The result combines only ok1, ok2, ok3 and ok5; the other
         * outcomes are printed but do not affect it.
         */
        public final boolean createConnection() {
            String pass = passwd;
            System.out.println("Pass: " + mask(pass));
            boolean ok1 = doMySQLExecCommand("CREATE DATABASE IF NOT EXISTS `" + dbname.toUpperCase() + "`;", "");
            System.out.println("Command 1: " + (ok1 ? "OK" : "ERROR"));
            boolean ok2 = doMySQLExecCommand("GRANT ALL ON *.* TO harmony@localhost identified by '" + pass + "' with GRANT OPTION;", "");
            System.out.println("Command 2: " + (ok2 ? "OK" : "ERROR"));
            boolean ok3 = doMySQLExecCommand("GRANT ALL ON *.* TO harmony@'%' identified by '" + pass + "' with GRANT OPTION;", "");
            System.out.println("Command 3: " + (ok3 ? "OK" : "ERROR"));

            boolean ok4 = doMySQLExecCommand("GRANT ALL ON *.* TO harmony@'SERVER' identified by '" + pass + "' with GRANT OPTION;", "");
            System.out.println("Command 3: " + (ok4 ? "OK" : "ERROR"));

            // Removes accounts with an empty user name so that logins cannot match an anonymous
            // account before the granted ones.
            boolean ok6 = doMySQLExecCommand("DELETE FROM mysql.user WHERE User='';", "");

       
            System.out.println("Anonymous Dropped: " + (ok6 ? "OK" : "ERROR"));
            boolean ok5 = changeAdminPassword(pass);

            System.out.println("Command 4: " + (ok5 ? "OK" : "ERROR"));

            doMySQLExecCommand("flush privileges;", pass);

            return ok1 && ok2 && ok3 && ok5;
        }

        /**
         * With an empty rootpass no -p flag is added, so the client connects as root without a
         * password; otherwise "-p<pass>" is used. The statement is wrapped in double quotes for
         * -e, which is why the statements use backticks and single quotes.
         */
        private boolean doMySQLExecCommand(String stat, String rootpass) {
            try {
                String rootPassCms = rootpass;

                if (!rootpass.isEmpty()) {
                    rootPassCms = "-p" + rootpass;
                }

                String mysqlcmd = System.getProperty("user.dir") + "\\mysql server\\bin\\mysql";
                mysqlcmd = quoteSpacedPath(mysqlcmd);
                String cmd = mysqlcmd + " -u root " + rootPassCms + " -e \"" + stat + "\"";
                System.out.println("Executing command..." + mask(cmd));
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", cmd);
                Process process = pb.start();
                // Error text is read after exit, so any error message the client printed is shown
                // below the exit code.
                InputStream in = process.getErrorStream();
                int exitCode = process.waitFor();
                System.out.println("Output: > " + exitCode);
                int available = in.available();
                byte[] output = new byte[available];
                in.read(output);
                System.out.println(new String(output));
                if (exitCode != 0) {
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * rootPassCms stays empty, so mysqladmin authenticates as root with no password. This
         * works only while root still has none, that is, right after --initialize-insecure and
         * only once.
         */
        private boolean changeAdminPassword(String nPassword) {
            try {
                String rootPassCms = "";
                String mysqlcmd = System.getProperty("user.dir") + "\\mysql server\\bin\\mysqladmin";
                mysqlcmd = quoteSpacedPath(mysqlcmd);
                String pcommand = mysqlcmd + " -u root " + rootPassCms + " password \"" + nPassword + "\"";
                System.out.println("Command: " + mask(pcommand));
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", pcommand);
                Process process = pb.start();
                InputStream in = process.getErrorStream();
                int exitCode = process.waitFor();
                System.out.println("Output: > " + exitCode);
                int available = in.available();
                byte[] output = new byte[available];
                in.read(output);
                System.out.println(new String(output));
                if (exitCode != 0) {
                    return false;
                }
            } catch (Exception ex1) {
                return false;
            }
            return true;
        }

        /**
         * Stops the server through mysqladmin with root's password. This makes a mysqld started
         * with --console exit, and then its runServerCommand call returns.
         */
        private boolean shutdownServer(String rootpass) {
            try {
                String rootPassCms = rootpass;

                rootPassCms = "-p" + rootpass;

                String mysqlcmd = System.getProperty("user.dir") + "\\mysql server\\bin\\mysqladmin -u root " + rootPassCms + " shutdown";
                System.out.println("Command: " + mask(mysqlcmd));
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", mysqlcmd);
                Process process = pb.start();
                InputStream in = process.getErrorStream();
                int exitCode = process.waitFor();
                System.out.println("Output: > " + exitCode);
                int available = in.available();
                byte[] output = new byte[available];
                in.read(output);
                System.out.println(new String(output));
                if (exitCode != 0) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
            return true;
        }

    }
}
