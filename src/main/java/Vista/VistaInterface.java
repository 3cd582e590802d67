package Vista;

/**
 * The main window as seen from outside: an implementation must supply every form section, colour
 * query and error display listed here.
 */
public interface VistaInterface{
	
    //Muestra y oculta la ventana
    void muestraVentana();
    
    void ocultaVentana();
    
    //Datos de proyecto:
    DatosPersonales get_datosPersonales();

    DatosInstalacion get_datosInstalacion();

    DatosConsumo get_datosConsumo();

    DatosEspecificosInstalacion get_datosEspecificosInstalacion();

    DatosElementosAuxiliares get_datosElementosAuxiliares();

    Resultados get_resultados();

    //Obtenemos el color de fondo de la ventana principal.
    int[] get_colorFondo();

    //Obtenemos el color de fondo que deben tener todos los paneles.
    int[] get_colorPaneles();

    //Para mostrar mensaje de error desde el controlador:
    void mostrarMensajeError (String mensaje);

}
