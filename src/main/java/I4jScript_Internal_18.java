/*
 * Reports whether the current user has administrator rights, as judged by Util.isAdminUser;
 * evaluate expects the context and then the screen in its argument array, and wraps the boolean.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_18 extends Script {
    private boolean eval(InstallerContext ctxt, InstallerScreen screen) throws Exception {
        if (Util.isAdminUser()) {
            return true;
        }
        return false;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallerScreen)args[1]));
    }
}
