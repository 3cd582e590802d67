/*
 * Modelo_2.vistaCambiada calls instalacionCambiada on each registered implementer, in registration
 * order.
 */
package Modelo;

public interface ObservadorInstalacion {

	public abstract void instalacionCambiada();
}
