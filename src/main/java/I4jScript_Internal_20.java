/*
 * Prints a fixed start-up message to standard output and always returns true, so the surrounding
 * action goes on.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_20 extends Script {
    private boolean eval(InstallerContext ctxt, InstallAction action) throws Exception {
        // Exceptions from printing are swallowed, so the message can never stop the install, and
        // the result is true either way.
        try {
            System.out.println("Starting the 123 Web Messenger Server ...");
        } catch (Exception e) {
        }
        return true;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
