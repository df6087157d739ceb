// Stand-in for the @RuntimePermissions annotation of PermissionsDispatcher
// (org.permissionsdispatcher:permissionsdispatcher), which the registry does not serve: marks a
// class whose permission requests go through its *PermissionsDispatcher class.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
