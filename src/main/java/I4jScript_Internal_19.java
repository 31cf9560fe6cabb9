/*
 * Returns the installService variable read as a boolean, so the guarded action runs only when it
 * is true; evaluate casts the context and action arguments and wraps the result.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_19 extends Script {
    private boolean eval(InstallerContext ctxt, InstallAction action) throws Exception {
        if (ctxt.getBooleanVariable("installService")) {
            return true;
        }
        return false;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
