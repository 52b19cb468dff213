/*
 * An abstract base type with no fields or methods of its own.
 */
package system.poweraddons.com;

public abstract class PowerBaseComponent {
}
