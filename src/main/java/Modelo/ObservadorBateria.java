/*
 * Listener contract with one callback, BateriaCambiada, taking no arguments, returning nothing.
 */
package Modelo;

public interface ObservadorBateria {

	public abstract void BateriaCambiada();
}
