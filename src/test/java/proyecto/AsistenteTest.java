/*
 * Walks through the wizard as a user would, using Aplicacion. It checks each step's validation
 * message in the status bar, what each control writes into the Instalacion, and the sizing done by
 * Finalizar. Each test stores its Aplicacion in app so that cerrar disposes the window afterwards.
 * hastaPanelYAerogenerador and the Aplicacion helpers set up the earlier steps, and
 * comprobarValores accepts only finite, positive results.
 */
package proyecto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Cargas;
import Modelo.CategoriaInstalacion;
import Modelo.Instalacion;
import Modelo.TramoCableado;

import Vista.DatosConsumo;
import Vista.DatosElementosAuxiliares;
import Vista.DatosEspecificosInstalacion;
import Vista.DatosInstalacion;
import Vista.DatosPersonales;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 to 9: the wizard's steps, its navigation and Finalizar.
 */
class AsistenteTest {

    /**
     * Stays null until a test opens the program, in which case cerrar has nothing to dispose.
     */
    private Aplicacion app;

    @AfterEach
    void cerrar() throws Exception {
        if (app != null) {
            app.cerrar();
        }
    }

    /**
     * Siguiente checks the fields in a fixed order and reports the first empty one. So after each
     * field is typed, the next click names the next missing field. The email is optional and ends
     * up in the company data.
     */
    @Test
    void datosPersonalesExigenNombreApellidosYEmpresa() throws Exception {
        app = Aplicacion.abrir();
        DatosPersonales p = app.vista.get_datosPersonales();
        app.siguiente();
        assertEquals("El campo nombre del cliente es necesario.", app.barraEstado());
        app.teclear(p, "_field_nombreCliente", "Ana");
        app.siguiente();
        assertEquals("El campo apellidos del cliente es necesario.", app.barraEstado());
        app.teclear(p, "_field_apellidosCliente", "Ruiz");
        app.siguiente();
        assertEquals("El campo nombre de la empresa es necesario.", app.barraEstado());
        app.teclear(p, "_field_nombreEmpresa", "Solar Sur");
        app.teclear(p, "_field_emailEmpresa", "info@solarsur.es");
        app.siguiente();
        assertEquals("", app.barraEstado());
        assertTrue(app.vista.get_datosInstalacion().isVisible());
        assertEquals("Ana", app.instalacion().get_cliente().get_nombre());
        assertEquals("Ruiz", app.instalacion().get_cliente().get_apellidos());
        assertEquals("info@solarsur.es", app.instalacion().get_empresa().get_email());
    }

    /**
     * Typed keys go in at the caret and replace any selection. Typing "ho" into "Jon" with the
     * caret at 1 gives "Jhoon". Selecting 1 to 3 and typing "u" gives "Juon". Backspace at 2
     * removes the "u", leaving "Jon", and the model holds the same text.
     */
    @Test
    void escribirDentroDeUnCampoDejaElTextoEscrito() throws Exception {
        app = Aplicacion.abrir();
        DatosPersonales p = app.vista.get_datosPersonales();
        JTextField nombre = Aplicacion.campo(p, "_field_nombreCliente");
        app.teclear(p, "_field_nombreCliente", "Jon");
        Aplicacion.enEDT(() -> { nombre.setCaretPosition(1); return null; });
        app.teclear(p, "_field_nombreCliente", "ho");
        assertEquals("Jhoon", nombre.getText());
        Aplicacion.enEDT(() -> { nombre.select(1, 3); return null; });
        app.teclear(p, "_field_nombreCliente", "u");
        assertEquals("Juon", nombre.getText());
        Aplicacion.enEDT(() -> { nombre.setCaretPosition(2); return null; });
        app.tecla(p, "_field_nombreCliente", KeyEvent.VK_BACK_SPACE);
        assertEquals("Jon", nombre.getText());
        assertEquals("Jon", app.instalacion().get_cliente().get_nombre());
    }

    @Test
    void lugarGuardaMunicipioEstacionMasCercanaYDias() throws Exception {
        app = Aplicacion.abrir();
        app.datosPersonales();
        DatosInstalacion d = app.vista.get_datosInstalacion();
        JComboBox<?> municipios = Aplicacion.campo(d, "_combo_municipioInst");
        // Almería is the default province, and no municipality is selected at first.
        assertEquals("Almería", d.getProvinciaNombre());
        assertNull(municipios.getSelectedItem());
        app.elegir(d, "_combo_provinciaInst", "Sevilla");
        // Choosing Sevilla reloads the municipality combo with that province's three entries.
        assertEquals(3, municipios.getItemCount());
        app.elegir(d, "_combo_municipioInst", "Écija");
        app.fijar(d, "_spin_numDiasAutonomia", 5);
        app.pulsar(d, "_opc_si");
        Modelo.LugarInstalacion lugar = app.instalacion().get_lugarInstalacion();
        assertEquals("Sevilla", lugar.get_provinciaNombre());
        assertEquals("Écija", lugar.get_municipioNombre());
        assertEquals(11, lugar.get_municipioID());
        assertEquals("Sevilla Aeropuerto", lugar.get_estacionNombre());
        // The stored distance must be the one to station 4, and it must be strictly shorter than
        // the distances to stations 1 to 3. This makes station 4 the nearest of the four.
        assertEquals(app.modelo.get_consultasBBDD().getDistanciaMunicipioAEstacion(11, 4), lugar.get_distanciaMunicipioEstacion());
        for (int estacion = 1; estacion <= 3; estacion++) {
            assertTrue(lugar.get_distanciaMunicipioEstacion() < app.modelo.get_consultasBBDD().getDistanciaMunicipioAEstacion(11, estacion));
        }
        assertEquals(5, lugar.get_numDiasAutonomia());
        // _opc_si sets check mode on and _opc_no sets it off again, both taking effect straight
        // away.
        assertTrue(app.instalacion().get_tipoInstalacion().get_esComprobacion());
        app.pulsar(d, "_opc_no");
        assertFalse(app.instalacion().get_tipoInstalacion().get_esComprobacion());
    }

    @Test
    void categoriaYTipoDeInstalacionDelCatalogo() throws Exception {
        app = Aplicacion.abrir();
        app.datosPersonales();
        DatosInstalacion d = app.vista.get_datosInstalacion();
        Modelo.TipoInstalacion tipo = app.instalacion().get_tipoInstalacion();
        app.pulsar(d, "_opc_instalacionFV");
        // Choosing the FV category enables only its own type combo.
        assertTrue(((JComboBox<?>) Aplicacion.campo(d, "_combo_tipoInstFV")).isEnabled());
        assertFalse(((JComboBox<?>) Aplicacion.campo(d, "_combo_tipoInstEol")).isEnabled());
        app.elegir(d, "_combo_tipoInstFV", "Vivienda aislada con cargas AC");
        assertEquals(CategoriaInstalacion.FV, tipo.get_categoriaInstalacion());
        // Picking the type copies its catalogue row into TipoInstalacion: id 2, AC loads, invEnReg
        // true, and an image name whose icon appears in the label.
        assertEquals(2, tipo.get_tipoInstalacionID());
        assertEquals("Vivienda aislada con cargas AC", tipo.get_tipoInstalacionNombre());
        assertEquals(Cargas.AC, tipo.get_cargas());
        assertTrue(tipo.get_invEnReg());
        assertEquals("instalacion_fv.png", tipo.get_urlImagen());
        assertNotNull(((JLabel) Aplicacion.campo(d, "_etiq_imagenTipoInst")).getIcon());
        app.pulsar(d, "_opc_instalacionEol");
        // Switching to another category clears the FV type name.
        assertEquals("", d.getInstTipoFVNombre());
        app.elegir(d, "_combo_tipoInstEol", "Vivienda aislada con cargas DC");
        assertEquals(CategoriaInstalacion.EOL, tipo.get_categoriaInstalacion());
        assertEquals(Cargas.DC, tipo.get_cargas());
        assertFalse(tipo.get_invEnReg());
        assertEquals("instalacion_eolica.png", tipo.get_urlImagen());
        app.pulsar(d, "_opc_instalacionMixt");
        app.elegir(d, "_combo_tipoInstMixt", "Vivienda aislada con cargas AC y DC");
        assertEquals(CategoriaInstalacion.MIXTA, tipo.get_categoriaInstalacion());
        assertEquals(Cargas.AC_DC, tipo.get_cargas());
    }

    @Test
    void consumoPorEstacionesConTablasYEstimacion() throws Exception {
        // The DC-only type limits the consumption step's catalogue.
        app = Aplicacion.hastaConsumo("FV", "Vivienda aislada con cargas DC", false);
        DatosConsumo c = app.vista.get_datosConsumo();
        JComboBox<?> equipos = Aplicacion.campo(c, "_combo_nombreElectrodomestico");
        // With this type the combo offers 4 appliances, and the current combo offers only one
        // entry.
        assertEquals(4, equipos.getItemCount());
        assertEquals(1, ((JComboBox<?>) Aplicacion.campo(c, "_combo_corriente")).getItemCount());
        app.elegir(c, "_combo_nombreElectrodomestico", "Bombilla LED 12 V");
        // Choosing a catalogue appliance fills in its power and daily hours.
        assertEquals(10, app.valor(c, "_spin_potenciaElectrodomesticoW"));
        assertEquals(5.0f, app.valor(c, "_spin_horasFuncionamientoDia"));
        app.fijar(c, "_spin_cantidadElectrodomesticos", 2);
        // The season boxes start ticked, so these clicks untick winter and autumn. As a result the
        // use lands only in table 2 (spring) and table 3 (summer).
        app.pulsar(c, "_checkboxInvierno");
        app.pulsar(c, "_checkboxOtoño");
        app.pulsar(c, "_boton_anadir");
        int[] filas = {0, 1, 1, 0};
        for (int t = 0; t < 4; t++) {
            assertEquals(filas[t], ((JTable) Aplicacion.campo(c, "_tabla_consumoElectrodomesticos" + (t + 1))).getRowCount());
        }
        Modelo.Consumo consumo = app.instalacion().get_consumo();
        assertEquals(0f, consumo.get_consumoMedioDiario()[0]);
        // 2 units × 10 W × 5 h = 100, divided by 0.9025 ≈ 110.8, with no inverter term. Spring
        // month 3 and summer month 7 must match.
        assertEquals(2 * 10 * 5 / (0.95f * 0.95f), consumo.get_consumoMedioDiario()[3], 0.01f);
        assertEquals(consumo.get_consumoMedioDiario()[3], consumo.get_consumoMedioDiario()[7]);

        // Shows the spring tab, as a user would, before clicking its first row.
        Aplicacion.enEDT(() -> { ((javax.swing.JTabbedPane) Aplicacion.campo(c, "_tabPanel_tablasConsumos")).setSelectedIndex(1); return null; });
        app.clicFila(c, "_tabla_consumoElectrodomesticos2", 0);
        app.pulsar(c, "_boton_Borrar2");
        assertEquals(0, ((JTable) Aplicacion.campo(c, "_tabla_consumoElectrodomesticos2")).getRowCount());
        // Deleting from spring empties months 2 to 4 only. Summer month 6 keeps its consumption.
        for (int mes = 2; mes <= 4; mes++) {
            assertTrue(consumo.get_electrodomesticos()[mes].get_listaElectrodomesticos().isEmpty());
            assertEquals(0f, consumo.get_consumoMedioDiario()[mes]);
        }
        assertTrue(consumo.get_consumoMedioDiario()[6] > 0);

        // A name that is not in the catalogue gets the defaults of 50 W and 0.5 h. Once added, it
        // becomes the second summer row after the bulb.
        app.escribirEnCombo(c, "_combo_nombreElectrodomestico", "Nevera de camping");
        assertEquals(50, app.valor(c, "_spin_potenciaElectrodomesticoW"));
        assertEquals(0.5f, app.valor(c, "_spin_horasFuncionamientoDia"));
        app.pulsar(c, "_boton_anadir");
        assertEquals(2, ((JTable) Aplicacion.campo(c, "_tabla_consumoElectrodomesticos3")).getRowCount());
        assertEquals("Nevera de camping", ((JTable) Aplicacion.campo(c, "_tabla_consumoElectrodomesticos3")).getValueAt(1, 1));
        app.siguiente();
        assertTrue(app.vista.get_datosEspecificosInstalacion().isVisible());
    }

    /**
     * Going back and switching to an AC-only type must empty the uses and consumption of all
     * twelve months and the first table. The appliance combo must then list the 7 entries for that
     * type.
     */
    @Test
    void cambiarAUnTipoSoloACoDCVaciaLosUsos() throws Exception {
        app = Aplicacion.hastaConsumo("FV", Aplicacion.AC_Y_DC, false);
        app.anadirElectrodomestico("Televisor");
        pulsarAtras();
        app.elegir(app.vista.get_datosInstalacion(), "_combo_tipoInstFV", "Vivienda aislada con cargas AC");
        app.siguiente();
        Modelo.Consumo consumo = app.instalacion().get_consumo();
        for (int mes = 0; mes < 12; mes++) {
            assertTrue(consumo.get_electrodomesticos()[mes].get_listaElectrodomesticos().isEmpty());
            assertEquals(0f, consumo.get_consumoMedioDiario()[mes]);
        }
        assertEquals(0, ((JTable) Aplicacion.campo(app.vista.get_datosConsumo(), "_tabla_consumoElectrodomesticos1")).getRowCount());
        assertEquals(7, ((JComboBox<?>) Aplicacion.campo(app.vista.get_datosConsumo(), "_combo_nombreElectrodomestico")).getItemCount());
    }

    @Test
    void anadirYLimpiarDejanElFormularioSinEquipo() throws Exception {
        app = Aplicacion.hastaConsumo("FV", Aplicacion.AC_Y_DC, false);
        DatosConsumo c = app.vista.get_datosConsumo();
        JComboBox<?> equipos = Aplicacion.campo(c, "_combo_nombreElectrodomestico");
        // Estufa is not in the catalogue, so adding it extends the list.
        app.escribirEnCombo(c, "_combo_nombreElectrodomestico", "Estufa");
        app.pulsar(c, "_boton_anadir");
        comprobarFormularioVacio(c, equipos);
        app.elegir(c, "_combo_nombreElectrodomestico", "Lavadora");
        app.fijar(c, "_spin_cantidadElectrodomesticos", 3);
        // Limpiar must discard the chosen washing machine and quantity without adding a use. Only
        // the Estufa use stays in month 0.
        app.pulsar(c, "_boton_reiniciar");
        comprobarFormularioVacio(c, equipos);
        assertEquals(1, app.instalacion().get_consumo().get_electrodomesticos()[0].get_listaElectrodomesticos().size());
    }

    /**
     * The reset state shared by Añadir and Limpiar: no selection, Estufa kept as the 12th entry,
     * quantity 1, power 10 and disabled, 1.0 hours, and Añadir disabled.
     */
    private void comprobarFormularioVacio(DatosConsumo c, JComboBox<?> equipos) throws Exception {
        assertNull(equipos.getSelectedItem());
        assertEquals(12, equipos.getItemCount());
        assertEquals("Estufa", equipos.getItemAt(11).toString());
        assertEquals(1, app.valor(c, "_spin_cantidadElectrodomesticos"));
        assertEquals(10, app.valor(c, "_spin_potenciaElectrodomesticoW"));
        assertEquals(1.0f, app.valor(c, "_spin_horasFuncionamientoDia"));
        assertFalse(((JSpinner) Aplicacion.campo(c, "_spin_potenciaElectrodomesticoW")).isEnabled());
        assertFalse(((javax.swing.JButton) Aplicacion.campo(c, "_boton_anadir")).isEnabled());
    }

    /**
     * Reads Atrás from the window the controller shows now.
     */
    private void pulsarAtras() throws Exception {
        app.pulsar(app.ventana(), "_bAtr");
    }

    /** Up to step 4 of a mixed AC and DC installation, in check mode. */
    private DatosEspecificosInstalacion hastaPanelYAerogenerador() throws Exception {
        // Check mode is on, so the installed-count spinners are shown and must be checked in the
        // steps that follow.
        app = Aplicacion.hastaConsumo("Mixt", Aplicacion.AC_Y_DC, true);
        app.anadirElectrodomestico("Frigorífico");
        app.anadirElectrodomestico("Bombilla LED 12 V");
        app.siguiente();
        return app.vista.get_datosEspecificosInstalacion();
    }

    @Test
    void panelReguladorYAerogeneradorDelCatalogoEditables() throws Exception {
        DatosEspecificosInstalacion e = hastaPanelYAerogenerador();
        Modelo.PanelFV panel = app.instalacion().get_panelFV();
        // Choosing a panel copies its catalogue values: id 2, 30.5 V, 8.2 A and 250 W.
        app.elegir(e, "_combo_tipoPanelFV", "Policristalino 250 W");
        assertEquals(2, panel.get_tipoPanelFVID());
        assertEquals(30.5f, panel.get_tensionModuloPMP());
        assertEquals(8.2f, panel.get_corrienteModuloPMP());
        assertEquals(250, panel.get_potenciaNominalPanelFV());
        // The power follows voltage × current: 31.0 × 8.2 = 254.2. The spinner shows this as 254,
        // and the model holds the same value.
        app.fijar(e, "_spin_tensionPMPPanelFV", 31.0f);
        assertEquals(254, app.valor(e, "_spin_potenciaNominalPanelFV"));
        assertEquals(254, panel.get_potenciaNominalPanelFV());
        // In check mode the installed-panel spinner is visible. Its value, together with
        // orientation and tilt, is copied to the PanelFV.
        assertTrue(((JSpinner) Aplicacion.campo(e, "_spin_cantidadPanelesFV")).isShowing());
        app.fijar(e, "_spin_cantidadPanelesFV", 6);
        app.fijar(e, "_spin_orientacionPanelesFV", 10);
        app.fijar(e, "_spin_inclinacionPanelesFV", 30);
        assertEquals(6, panel.get_numPanelesFVInstalados());
        assertEquals(10, panel.get_orientacionPanelesFV());
        assertEquals(30, panel.get_inclinacionPanelesFV());
        app.elegir(e, "_combo_tipoReguladorFV", "Regulador MPPT 45 A");
        assertEquals(45f, app.instalacion().get_reguladorFV().get_corrientePicoMaxRegulador());

        Modelo.Aerogenerador ag = app.instalacion().get_aerogenerador();
        app.elegir(e, "_combo_tipoAerogenerador", "Aerogenerador 1000 W");
        assertEquals(1000f, ag.get_potNominal());
        assertEquals(3f, ag.get_veloArranque());
        assertEquals(11f, ag.get_veloPotNominal());
        assertEquals(25f, ag.get_veloParada());
        assertEquals(2.5f, ag.get_diametro());
        assertEquals(0.92f, ag.get_rendimientoReguladorEolico());
        // Editing the catalogue values of the turbine writes them back into the Aerogenerador.
        app.fijar(e, "_spin_diametroAG", 3.0f);
        app.fijar(e, "_spin_cantidadAerogeneradores", 2);
        app.fijar(e, "_spin_alturaMontajeAG", 20);
        // The margin is entered in percent, so 10 is stored as 0.10.
        app.fijar(e, "_spin_margenSeguridad", 10);
        assertEquals(3.0f, ag.get_diametro());
        assertEquals(2, ag.get_numAerogeneradoresInstalados());
        assertEquals(20, ag.get_alturaMontaje());
        assertEquals(0.10f, ag.get_margenSeguridad());
        // A stop speed of 11 equals the nominal-power speed of 11, so Siguiente refuses with the
        // message. Setting it to 25 lets the wizard move on.
        app.fijar(e, "_spin_veloParadaAG", 11);
        app.siguiente();
        assertEquals("La velocidad de Parada del aerogenerador ha de ser mayor que la de Potencia Nominal", app.barraEstado());
        app.fijar(e, "_spin_veloParadaAG", 25);
        app.siguiente();
        assertTrue(app.vista.get_datosElementosAuxiliares().isVisible());
    }

    @Test
    void nombreEscritoEnUnComboEligeElDeLaListaOAnadeUnoConValoresPorDefecto() throws Exception {
        DatosEspecificosInstalacion e = hastaPanelYAerogenerador();
        Modelo.PanelFV panel = app.instalacion().get_panelFV();
        JComboBox<?> paneles = Aplicacion.campo(e, "_combo_tipoPanelFV");
        // A typed name that already exists selects that entry (id 3) and adds nothing, so the list
        // keeps its 4 entries.
        app.escribirEnCombo(e, "_combo_tipoPanelFV", "Monocristalino 330 W");
        assertEquals(3, panel.get_tipoPanelFVID());
        assertEquals(4, paneles.getItemCount());
        app.escribirEnCombo(e, "_combo_tipoPanelFV", "Panel de prueba");
        app.escribirEnCombo(e, "_combo_tipoPanelFV", "Panel usado");
        // Two unknown names in a row grow the list by only one.
        assertEquals(5, paneles.getItemCount());
        // An entry that is not in the catalogue has id -1 and default values: 7.0 A and 30.0 V,
        // which give 210 W.
        assertEquals(-1, panel.get_tipoPanelFVID());
        assertEquals("Panel usado", panel.get_tipoPanelFVNombre());
        assertEquals(7.0f, panel.get_corrienteModuloPMP());
        assertEquals(30.0f, panel.get_tensionModuloPMP());
        assertEquals(210, panel.get_potenciaNominalPanelFV());
    }

    @Test
    void porcentajesDe53Y59SeMantienen() throws Exception {
        DatosEspecificosInstalacion e = hastaPanelYAerogenerador();
        app.aerogenerador();
        Instalacion i = app.instalacion();
        // For each value, the spinner must read back the integer it was given and the model must
        // hold valor / 100f.
        for (int valor : new int[]{53, 59}) {
            app.fijar(e, "_spin_rendimientoReguladorEolico", valor);
            assertEquals(valor, app.valor(e, "_spin_rendimientoReguladorEolico"));
            assertEquals(valor / 100f, i.get_aerogenerador().get_rendimientoReguladorEolico());
        }
        app.panelYRegulador();
        app.siguiente();
        DatosElementosAuxiliares a = app.vista.get_datosElementosAuxiliares();
        app.inversorYBateria();
        // These six spinners are listed in the same order as the model array below, so index k
        // pairs each spinner with its field.
        String[] spinners = {"_spin_rendimientoInversor", "_spin_rendimientoBateria", "_spin_profMaxDescargaDiaria",
            "_spin_profMaxDescargaEstacionalBateria", "_spin_factorCorreccionTemperatura", "_spin_rendimientoConductores"};
        for (int valor : new int[]{53, 59}) {
            for (String spinner : spinners) {
                app.fijar(a, spinner, valor);
                assertEquals(valor, app.valor(a, spinner), spinner);
            }
            float[] modelo = {i.get_inversor().get_rendimientoInversor(), i.get_bateria().get_rendimientoBateria(),
                i.get_bateria().get_profMaxDescargaDiariaBateria(), i.get_bateria().get_profMaxDescargaEstacionalBateria(),
                i.get_bateria().get_factorCorreccionPorTemperatura(), i.get_conductores().get_rendimientoConductores()};
            for (int k = 0; k < modelo.length; k++) {
                assertEquals(valor / 100f, modelo[k], spinners[k]);
            }
        }
    }

    @Test
    void inversorBateriaYLongitudesDeCables() throws Exception {
        hastaPanelYAerogenerador();
        app.panelYRegulador();
        app.aerogenerador();
        app.siguiente();
        DatosElementosAuxiliares a = app.vista.get_datosElementosAuxiliares();
        Instalacion i = app.instalacion();
        app.inversorYBateria();
        // Inverter "24 - 230 (1500W)" gives 1500 W and 0.93. Battery "12 - 250" gives 250 Ah and a
        // seasonal depth of 0.80.
        assertEquals(1500f, i.get_inversor().get_potenciaNominalInversor());
        assertEquals(0.93f, i.get_inversor().get_rendimientoInversor());
        assertEquals(250, i.get_bateria().get_capacidadBateriaAh());
        assertEquals(0.80f, i.get_bateria().get_profMaxDescargaEstacionalBateria());
        assertTrue(((JSpinner) Aplicacion.campo(a, "_spin_cantidadBaterias")).isShowing());
        app.fijar(a, "_spin_cantidadBaterias", 4);
        app.elegir(a, "_combo_tensionNominalBateria", "48");
        assertEquals(4, i.get_bateria().get_cantidadBaterias());
        assertEquals(48, i.get_bateria().get_tensionNominalBateria());
        java.util.List<?> distancias = a.get_listaDistancias();
        java.util.List<?> tramos = i.get_conductores().get_tramos().get_listaTramos();
        // There are six distance spinners, and each one drives one cable section.
        assertEquals(6, distancias.size());
        for (int k = 0; k < distancias.size(); k++) {
            JSpinner spin = (JSpinner) distancias.get(k);
            // The lambda cannot capture k because k is not effectively final, so it recomputes the
            // position with indexOf. The spinners get 10 to 15 m in list order.
            Aplicacion.enEDT(() -> { spin.setValue(Float.valueOf(10f + distancias.indexOf(spin))); return null; });
        }
        for (int k = 0; k < tramos.size(); k++) {
            // Section k must have a length of 10 + k, which shows the mapping keeps the list
            // order.
            assertEquals(10f + k, ((TramoCableado) tramos.get(k)).get_longitud());
        }
    }

    @Test
    void siguienteValidaCadaPasoAtrasVuelveYFinalizarEnElUltimo() throws Exception {
        app = Aplicacion.abrir();
        app.datosPersonales();
        DatosInstalacion d = app.vista.get_datosInstalacion();
        app.siguiente();
        // With no municipality chosen, Siguiente stays on the place step and shows this message.
        assertEquals("Debe elegir un Municipio de Instalación", app.barraEstado());
        pulsarAtras();
        // Atrás clears the status bar and returns to the first step, where Atrás is disabled
        // again.
        assertEquals("", app.barraEstado());
        assertTrue(app.vista.get_datosPersonales().isVisible());
        assertFalse(((javax.swing.JButton) Aplicacion.campo(app.vista, "_bAtr")).isEnabled());
        app.siguiente();
        app.elegir(d, "_combo_municipioInst", "Níjar");
        app.pulsar(d, "_opc_instalacionFV");
        app.siguiente();
        assertEquals("Debe elegir un Tipo de Instalación Fotovoltaica", app.barraEstado());
        app.elegir(d, "_combo_tipoInstFV", "Vivienda aislada con cargas AC y DC");
        // The first click passes the place step. The second click, on consumption with nothing
        // added, fails.
        app.siguiente();
        app.siguiente();
        assertEquals("Debe insertar algún electrodoméstico.", app.barraEstado());
        app.anadirElectrodomestico("Frigorífico");
        app.siguiente();
        // An AC and DC type needs at least one DC load, so the AC fridge alone is refused.
        assertEquals("De acuerdo al tipo de instalación elegida, debe incluir algún electrodoméstico con cargas en DC.", app.barraEstado());
        app.anadirElectrodomestico("Radio 12 V");
        app.siguiente();
        app.siguiente();
        assertEquals("Debe elegir un Modelo de Panel Fotovoltaico.", app.barraEstado());
        // Finalizar stays hidden until the last step.
        assertFalse(((javax.swing.JButton) Aplicacion.campo(app.vista, "_bFin")).isShowing());
        app.panelYRegulador();
        app.siguiente();
        assertTrue(app.vista.get_datosElementosAuxiliares().isVisible());
        // On the last step Siguiente is hidden instead.
        assertFalse(((javax.swing.JButton) Aplicacion.campo(app.vista, "_bSig")).isShowing());
        app.finalizar();
        // Finalizar without an inverter fails with this message and the results stay hidden.
        assertEquals("Debe elegir un Modelo de Inversor.", app.barraEstado());
        assertFalse(app.vista.get_resultados().isVisible());
        pulsarAtras();
        // Atrás from the last step brings back Siguiente and hides Finalizar.
        assertTrue(app.vista.get_datosEspecificosInstalacion().isVisible());
        assertTrue(((javax.swing.JButton) Aplicacion.campo(app.vista, "_bSig")).isShowing());
        assertFalse(((javax.swing.JButton) Aplicacion.campo(app.vista, "_bFin")).isShowing());
    }

    @Test
    void finalizarDimensionaUnaInstalacionFVYSigueLosDatos() throws Exception {
        app = Aplicacion.instalacion("FV");
        Instalacion i = app.instalacion();
        assertTrue(app.vista.get_resultados().isVisible());
        // Only the FV generator panel shows. It has 12 monthly rows and 5 cable sections, and the
        // module count in its label matches the model.
        assertTrue(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_generadorFV")).isVisible());
        assertFalse(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_aerogenerador")).isVisible());
        assertTrue(i.get_panelFV().get_numTotalModulos() > 0);
        assertEquals(i.get_panelFV().get_numTotalModulos() + "", ((JLabel) Aplicacion.campo(app.vista.get_resultados(), "_etiq_totalModulos")).getText());
        assertEquals(12, ((JTable) Aplicacion.campo(app.vista.get_resultados(), "_tabla_generadorFV")).getRowCount());
        assertEquals(5, ((JTable) Aplicacion.campo(app.vista.get_resultados(), "_tabla_conductores")).getRowCount());
        comprobarValores(i.get_panelFV().get_radiacionGlobal(), i.get_reguladorFV().get_corrienteNecesariaRegulador(),
                i.get_inversor().get_potenciaNecesariaInversor(), i.get_bateria().get_capacidadBateriaAhNecesaria());
        float capacidad = i.get_bateria().get_capacidadBateriaAhNecesaria();
        float inversor = i.get_inversor().get_potenciaNecesariaInversor();
        // Three clicks on Atrás lead from the results back to consumption. After a washing machine
        // is added, finalizing again must raise both the battery capacity and the inverter power,
        // so the sizing is recomputed from the current data.
        pulsarAtras();
        pulsarAtras();
        pulsarAtras();
        app.anadirElectrodomestico("Lavadora");
        app.siguiente();
        app.siguiente();
        app.finalizar();
        assertTrue(i.get_bateria().get_capacidadBateriaAhNecesaria() > capacidad);
        assertTrue(i.get_inversor().get_potenciaNecesariaInversor() > inversor);
    }

    @Test
    void finalizarDimensionaUnaInstalacionEolica() throws Exception {
        app = Aplicacion.instalacion("Eol");
        Instalacion i = app.instalacion();
        // A wind-only installation shows the turbine panel and hides the FV panel.
        assertFalse(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_generadorFV")).isVisible());
        assertTrue(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_aerogenerador")).isVisible());
        int n = i.get_aerogenerador().get_numAerogeneradoresNecesarios();
        // The energy per turbine is the total divided by the number needed. The daily need is the
        // annual figure divided by 1000.
        float porAerogenerador = i.get_aerogenerador().get_energiaProdPromDiaAG() / n;
        float necesario = i.get_consumo().get_consumoMedioDiarioAnual() / 1000;
        // The fewest turbines that cover the daily consumption in the worst month.
        assertTrue(n * porAerogenerador >= necesario && (n - 1) * porAerogenerador < necesario, n + " x " + porAerogenerador);
        assertEquals(12, ((JTable) Aplicacion.campo(app.vista.get_resultados(), "_tabla_aerogenerador")).getRowCount());
        comprobarValores(i.get_aerogenerador().get_energiaProdPromDiaAG(), i.get_inversor().get_potenciaNecesariaInversor(),
                i.get_bateria().get_capacidadBateriaAhNecesaria());
    }

    @Test
    void finalizarDimensionaUnaInstalacionMixta() throws Exception {
        app = Aplicacion.instalacion("Mixt", "Lavadora", "Bomba de agua", "Televisor");
        Instalacion i = app.instalacion();
        assertTrue(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_generadorFV")).isVisible());
        assertTrue(((javax.swing.JPanel) Aplicacion.campo(app.vista.get_resultados(), "_panel_aerogenerador")).isVisible());
        assertTrue(i.get_panelFV().get_numTotalModulos() > 0);
        assertTrue(i.get_aerogenerador().get_numAerogeneradoresNecesarios() > 0);
        // The FV and wind weights split the production and must add up to 1. The optimum tilt must
        // come out as 30.
        assertEquals(1f, i.get_panelFV().get_pesoFV() + i.get_aerogenerador().get_pesoEol(), 0.0001f);
        assertEquals(30, i.get_panelFV().get_inclinacionOptima());
        comprobarValores(i.get_aerogenerador().get_pesoEol(), i.get_aerogenerador().get_energiaProdPromDiaAG(),
                i.get_reguladorFV().get_corrienteNecesariaRegulador(), i.get_bateria().get_capacidadBateriaAhNecesaria());
    }

    /**
     * Accepts only finite, strictly positive values, so NaN, infinity, zero and negative results
     * all fail, each reported with its value.
     */
    private static void comprobarValores(float... valores) {
        for (float v : valores) {
            assertTrue(Float.isFinite(v) && v > 0, "" + v);
        }
    }
}
