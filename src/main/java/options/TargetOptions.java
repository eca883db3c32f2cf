/*
 * Declares two configuration keys shared through this interface: a String-typed target name and a
 * Class-typed target class.
 */
package options;

import config.ConfigKey;
import config.Configuration;

public interface TargetOptions<T> extends Configuration {
     ConfigKey targetName = Configuration.Key.create(String.class, "camerax.core.target.name");
     ConfigKey targetClass =
            Configuration.Key.create(Class.class, "camerax.core.target.class");

}
