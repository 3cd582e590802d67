/*
 * Inversor calls InversorCambiado after every setter and on each installation-change relay.
 */
package Modelo;

public interface ObservadorInversor {

	public abstract void InversorCambiado();
}
