/*
 * PanelFV calls PanelFVCambiado after every setter and on each installation-change relay.
 */
package Modelo;

public interface ObservadorPanelFV {

	public abstract void PanelFVCambiado();
}
