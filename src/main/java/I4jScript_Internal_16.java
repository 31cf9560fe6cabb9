/*
 * Picks the default installation directory: the folder holding the installer file if it can be
 * found, otherwise the user's home directory, then a vendor folder and the short name joined to
 * the version. The path is stored in the context, and the script always reports success.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_16 extends Script {
    private boolean eval(InstallerContext ctxt, InstallAction action) throws Exception {
        String installPath = "";
        try {
            File installerFile = ctxt.getInstallerFile();
            String parentDirString = installerFile.getParent();
            // File.getParent returns null for a path with no parent part, such as a bare file
            // name; treating it as empty sends control to the home-directory branch.
            if (parentDirString == null) {
                parentDirString = "";
            }
            installPath = parentDirString;
        } catch (Exception e) {
            installPath = "";
        }
        if (installPath.length() > 0) {
            // Install next to the installer file
            // No separator between short name and version: shortName "app" and version "2.1" give
            // "<dir>/ExampleVendor/app2.1".
            installPath = new StringBuilder(installPath).append(File.separator).append("ExampleVendor")
                    .append(File.separator).append(ctxt.getCompilerVariable("sys.shortName"))
                    .append(ctxt.getCompilerVariable("sys.version")).toString();
        } else {
            // Fall back to the user's home directory
            installPath = ctxt.getVariable("sys.userHome") + File.separator + "ExampleVendor" + File.separator
                    + ctxt.getCompilerVariable("sys.shortName") + ctxt.getCompilerVariable("sys.version");
        }
        ctxt.setInstallationDirectory(new File(installPath));
        return true;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
