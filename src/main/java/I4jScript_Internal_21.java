/*
 * Copies the server's output log from the installation directory to standard output, skipping
 * blank lines, then prints the installation directory path. Errors are ignored, and the script
 * always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class I4jScript_Internal_21 extends Script {
    private boolean eval(InstallerContext ctxt, InstallAction action) throws Exception {
        InputStreamReader fr = null;
        LineNumberReader lnr = null;
        try {
            String logPath = ctxt.getInstallationDirectory().getAbsolutePath() + File.separator + "server" + File.separator
                    + "output.log";
            File logFile = new File(logPath);
            // A missing log is not an error; in that case only the directory line is printed.
            if (logFile.exists()) {
                // The log is decoded as UTF-8 whatever the platform's default charset is.
                fr = new InputStreamReader(new FileInputStream(logFile), "utf-8");
                lnr = new LineNumberReader(fr);
                String line = lnr.readLine();
                while (line != null) {
                    if (!line.equals("")) {
                        System.out.println(line);
                    }
                    line = lnr.readLine();
                }
            }
            // If reading the log throws, control jumps to the empty catch and this line is
            // skipped.
            System.out.println("Installation directory: " + ctxt.getInstallationDirectory().getAbsolutePath());
        } catch (Exception e) {
        } finally {
            try {
                // Closing the outer reader also closes the stream it wraps, so the inner reader is
                // closed directly only when the outer one was never created.
                if (lnr != null) {
                    lnr.close();
                } else if (fr != null) {
                    fr.close();
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
