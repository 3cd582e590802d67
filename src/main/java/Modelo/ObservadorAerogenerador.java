/*
 * Listener contract with one callback, AerogeneradorCambiado, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorAerogenerador {

	public abstract void AerogeneradorCambiado();
}
