/*
 * Declares the controller callbacks for each editable field and user action of the design:
 * customer and company data, location and autonomy, installation type, panels and regulator,
 * turbines, appliance uses, inverter, batteries, discharge limits, wiring and margin. It also
 * covers finishing, PDF output, file load and save, and exit. All but cargarArchivo and
 * guardarArchivo take no arguments, so an implementation must read any new value itself when it is
 * called.
 */
package Controlador;

import java.awt.Component;

public interface ControladorInterface {	
	
	/**
	 * Customer data notifications; each one only signals that one field changed, leaving reading,
	 * validation and storage to the implementer.
	 */
	public abstract void seHaCambiadoNombreCliente();
	
	public abstract void seHaCambiadoApellidosCliente();
	
	public abstract void seHaCambiadoDireccionCliente();
	
	public abstract void seHaCambiadoMunicipioCliente();
	
	public abstract void seHaCambiadoProvinciaCliente();
	
	public abstract void seHaCambiadoEmailCliente();
	
	public abstract void seHaCambiadoTelefonoCliente();
	
	
	/**
	 * The same six field notifications for the company, parallel to the customer ones above.
	 */
	public abstract void seHaCambiadoNombreEmpresa();
	
	public abstract void seHaCambiadoDireccionEmpresa();
	
	public abstract void seHaCambiadoMunicipioEmpresa();
	
	public abstract void seHaCambiadoProvinciaEmpresa();
	
	public abstract void seHaCambiadoEmailEmpresa();
	
	public abstract void seHaCambiadoTelefonoEmpresa();
	
	
	/**
	 * Location, days-of-autonomy and check choices; no parameter says which option was picked.
	 */
	public abstract void seHaCambiadoEleccionMunicipio();
	
	public abstract void seHaCambiadoNumDiasAutonomia();
	
	public abstract void seHaCambiadoEleccionComprobacion();
	
	
	/**
	 * These three report which category was chosen, while the next three report a change of type
	 * within a category.
	 */
	public abstract void seHaElegidoInstFV();
	
	public abstract void seHaElegidoInstEol();
	
	public abstract void seHaElegidoInstMixta();
	
	public abstract void seHaCambiadoEleccionTipoInstalacionFV();
	
	public abstract void seHaCambiadoEleccionTipoInstalacionEol();
	
	public abstract void seHaCambiadoEleccionTipoInstalacionMixta();
	
	
	/**
	 * Panel and regulator parameters, one callback per field.
	 */
	public abstract void seHaCambiadoEleccionTipoPanelFV();
	
	public abstract void seHaCambiadoPotenciaNominalPanelFV();
	
	public abstract void seHaCambiadoTensionPMPPanelFV();
	
	public abstract void seHaCambiadoCorrientePMPPanelFV();
	
	public abstract void seHaCambiadoCantidadPanelesFV();
	
	public abstract void seHaCambiadoOrientacionPanelesFV();
	
	public abstract void seHaCambiadoInclinacionPanelesFV();
	
	public abstract void seHaCambiadoEleccionTipoReguladorFV();
	
	public abstract void seHaCambiadoCorrientePicoMaxReguladorFV();
	
	
	/**
	 * Turbine parameters, then count, mounting height and wind regulator efficiency.
	 */
	public abstract void seHaCambiadoEleccionTipoAerogenerador();
	
	public abstract void seHaCambiadoPotenciaNominalAG();
	
	public abstract void seHaCambiadoVeloArranqueAG();
	
	public abstract void seHaCambiadoVeloPotNominalAG();
	
	public abstract void seHaCambiadoVeloParadaAG();
	
	public abstract void seHaCambiadoDiametroAG();
	
	public abstract void seHaCambiadoCantidadAerogeneradores();
	
	public abstract void seHaCambiadoAlturaMontajeAerogenerador();
	
	public abstract void seHaCambiadoRendimientoReguladorEolico();
	
	
	/**
	 * Named as requests rather than changes; which use to add or remove has to come from state the
	 * implementer reads.
	 */
	public abstract void seHaSolicitadoAnadirUsoElectrodomestico();
	
	public abstract void seHaSolicitadoBorrarUsoElectrodomestico();
	
	public abstract void seHaSolicitadoEliminarElectrodomesticos();
	
	
	public abstract void seHaCambiadoEleccionTipoInversor();
	
	public abstract void seHaCambiadoPotenciaInversor();
	
	public abstract void seHaCambiadoRendimientoInversor();
	
	
	public abstract void seHaCambiadoEleccionTipoBateria();
	
	public abstract void seHaCambiadoCantidadBaterias();
	
	public abstract void seHaCambiadoCapacidadBateriaAh();
	
	public abstract void seHaCambiadoTensionNominalBateria();
	
	public abstract void seHaCambiadoRendimientoBateria();
	
	
	public abstract void seHaCambiadoProfMaxDescargaDiaria();
	
	public abstract void seHaCambiadoProfMaxDescargaEstacional();
	
	public abstract void seHaCambiadoFactorCorreccionTemperatura();
	
	
	public abstract void seHaCambiadoRendimientoConductores();
	
	public abstract void seHaCambiadoDistancias();
	
	public abstract void seHaCambiadoMargenSeguridad();
	
	
	public abstract void seHaElegidoFinalizar();
	
	
	public abstract void seHaSolicitadoGenerarPDF();
	
	
	/**
	 * The only callbacks with an argument: the Component that raised the event.
	 */
	public abstract void cargarArchivo(Component eventSource);
	
	public abstract void guardarArchivo(Component eventSource);
	
	
	public abstract void terminarEjecucion();
	
}
