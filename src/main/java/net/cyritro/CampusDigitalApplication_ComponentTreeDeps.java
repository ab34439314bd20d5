/*
 * Declares an empty final class that holds no state, fields or behavior.
 */
package net.cyritro;

public final class CampusDigitalApplication_ComponentTreeDeps {
}
