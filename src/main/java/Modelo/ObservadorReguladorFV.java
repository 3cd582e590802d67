/*
 * Listener contract with one callback, ReguladorFVCambiado, taking no arguments, returning
 * nothing.
 */
package Modelo;

public interface ObservadorReguladorFV {

	public abstract void ReguladorFVCambiado();
}
