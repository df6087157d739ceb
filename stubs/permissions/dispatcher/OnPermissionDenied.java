// Stand-in for the @OnPermissionDenied annotation of PermissionsDispatcher
// (org.permissionsdispatcher:permissionsdispatcher), which the registry does not serve: marks a
// method that runs when the user denies the named permissions. The project's own
// *PermissionsDispatcher classes do the work.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
