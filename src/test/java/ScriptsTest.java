/*
 * Checks six installer scripts by running each against a context from Installer.context, built
 * from a variable map and an optional installer file. Each test asserts on what the script
 * returns, the installation directory it sets, or what it prints to standard output. The shared
 * vars map seeds sys.shortName and sys.version. Tests add keys to it before building a fresh
 * context, because context copies the map when it is created.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptsTest {
    @TempDir
    Path dir;

    /**
     * Mutable so tests can put extra keys; JUnit makes a new instance for each test method, so
     * those additions don't carry over between tests.
     */
    private final Map<String, Object> vars = new HashMap<>(Map.of("sys.shortName", "app", "sys.version", "2.1"));

    /**
     * Swaps System.out for a UTF-8 buffer while the script runs and also requires the script to
     * return true. The finally block restores the stream even when that assertion fails. Platform
     * line separators are turned into \n so expected strings match on any OS.
     */
    private static String printed(InstallerContext ctxt, Script script) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            assertEquals(true, script.evaluate(ctxt, null, null));
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    @Test
    void installationDirectoryNextToInstallerOrInHome() throws Exception {
        InstallerContext ctxt = Installer.context(dir.resolve("setup.exe").toFile(), vars);
        assertEquals(true, new I4jScript_Internal_16().evaluate(ctxt, null, null));
        assertEquals(dir.resolve("ExampleVendor/app2.1").toFile(), ctxt.getInstallationDirectory());

        // With a null installer file the directory falls back to the user's home, which the
        // context also exposes as sys.userHome.
        ctxt = Installer.context(null, vars);
        new I4jScript_Internal_16().evaluate(ctxt, null, null);
        assertEquals(new File(System.getProperty("user.home"), "ExampleVendor/app2.1"), ctxt.getInstallationDirectory());
    }

    @Test
    void trueOnlyWithoutResponseFile() throws Exception {
        assertEquals(true, new I4jScript_Internal_17().evaluate(Installer.context(null, vars), null, null));
        // Put after the first context was built, so only the second context sees it.
        vars.put("sys.responseFile", "answers.varfile");
        assertEquals(false, new I4jScript_Internal_17().evaluate(Installer.context(null, vars), null, null));
    }

    @Test
    void trueOnlyForAdministrator() throws Exception {
        // The expected value depends on the account running the test: it is true only for root.
        assertEquals("root".equals(System.getProperty("user.name")),
                new I4jScript_Internal_18().evaluate(Installer.context(null, vars), null, null));
    }

    @Test
    void trueOnlyWhenInstallServiceIsTrue() throws Exception {
        assertEquals(false, new I4jScript_Internal_19().evaluate(Installer.context(null, vars), null, null));
        // The string "true" counts as true for getBooleanVariable in the context.
        vars.put("installService", "true");
        assertEquals(true, new I4jScript_Internal_19().evaluate(Installer.context(null, vars), null, null));
    }

    @Test
    void printsStartMessage() throws Exception {
        String out = printed(Installer.context(null, vars), new I4jScript_Internal_20());
        assertEquals(1, out.lines().count());
        assertEquals(true, out.startsWith("Starting the"));
    }

    @Test
    void printsNonBlankLogLinesThenInstallationDirectory() throws Exception {
        InstallerContext ctxt = Installer.context(null, vars);
        ctxt.setInstallationDirectory(dir.toFile());
        // With no log file present, this line is all that is printed.
        String last = "Installation directory: " + dir.toFile().getAbsolutePath() + "\n";
        assertEquals(last, printed(ctxt, new I4jScript_Internal_21()));

        Files.createDirectories(dir.resolve("server"));
        // Blank lines at the start, middle and end are dropped, so only first and second come
        // before the directory line.
        Files.writeString(dir.resolve("server/output.log"), "\nfirst\n\nsecond\n\n");
        assertEquals("first\nsecond\n" + last, printed(ctxt, new I4jScript_Internal_21()));
    }
}
