/*
 * LugarInstalacion calls this after set_municipioID, set_estacionID, set_numDiasAutonomia and
 * relays.
 */
package Modelo;

public interface ObservadorLugarInstalacion {

	public abstract void LugarInstalacionCambiado();
}
