/*
 * Listener contract with one callback, ConsumoCambiado, taking no arguments, returning nothing.
 */
package Modelo;

public interface ObservadorConsumo {

	public abstract void ConsumoCambiado();
}
