// Stand-in for the install4j installer that hosts the scripts in src/main/java; that installer is on
// no registry. Its context holds only what the scripts call, and main runs each script once, in number
// order, on one shared context, as the installer does.
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class Installer {
    public static InstallerContext context(File installerFile, Map<String, Object> variables) {
        Map<String, Object> vars = new HashMap<>(variables);
        vars.putIfAbsent("sys.userHome", System.getProperty("user.home"));
        File[] installationDirectory = new File[1];
        return (InstallerContext) Proxy.newProxyInstance(Installer.class.getClassLoader(),
                new Class<?>[] {InstallerContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getInstallerFile":
                            return installerFile;
                        case "getVariable":
                        case "getCompilerVariable":
                            return vars.get(args[0]);
                        case "getBooleanVariable":
                            return Boolean.TRUE.equals(vars.get(args[0])) || "true".equals(vars.get(args[0]));
                        case "setInstallationDirectory":
                            installationDirectory[0] = (File) args[0];
                            return null;
                        case "getInstallationDirectory":
                            return installationDirectory[0];
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    // Arguments: an optional installer file path and -Vname=value variables.
    public static void main(String[] args) throws Exception {
        File installerFile = null;
        Map<String, Object> variables = new HashMap<>();
        for (String arg : args) {
            if (arg.startsWith("-V")) {
                int eq = arg.indexOf('=');
                variables.put(arg.substring(2, eq), arg.substring(eq + 1));
            } else {
                installerFile = new File(arg).getAbsoluteFile();
            }
        }
        InstallerContext context = context(installerFile, variables);
        for (int i = 16; i <= 21; i++) {
            Script script = (Script) Class.forName("I4jScript_Internal_" + i).getDeclaredConstructor().newInstance();
            System.out.println(script.getClass().getName() + ": " + script.evaluate(context, null, null));
        }
    }
}
