/*
 * Checks the query layer against the database that ConexionSQLite opens once before any test runs.
 * The first test expects lookups that match no row to return a fixed default: -1, an empty string
 * or a set boolean. The second expects each combo model to start with nothing selected and to be
 * filled from its catalogue.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The queries on datos.s3db that the steps and the sizing rest on.
 */
class ConsultasBBDDTest {

    /**
     * Created once, when the class initialises, which is before conectar runs. Both tests then
     * share this instance.
     */
    private static final ConsultasBBDD consultas = new ConsultasBBDD();

    /**
     * The connection is opened once for the whole class. If it throws here, every test in the
     * class fails.
     */
    @BeforeAll
    static void conectar() throws Exception {
        ConexionSQLite.getConexion();
    }

    /**
     * Each argument names a row the catalogue lacks, so every numeric lookup gives -1 and every
     * text lookup gives "".
     */
    @Test
    void sinFilaDevuelvenMenosUnoVacioOFalso() {
        assertEquals(-1, consultas.getPotenciaNominalPanelFV(-1));
        assertEquals(-1f, consultas.getRendimientoInversor(-1));
        assertEquals(-1f, consultas.getRadiacion(1, 13));
        assertEquals("", consultas.getCorrienteElectrodomestico(-1));
        assertEquals("", consultas.getUrlImagenEol(2));
        assertEquals("", consultas.getCargasMixta(2));
        // The two boolean lookups have no common default: for id 8 the FV query gives false and
        // the mixed query gives true, so each one is pinned on its own.
        assertFalse(consultas.getInvEnRegFV(8));
        assertTrue(consultas.getInvEnRegMixta(8));
    }

    @Test
    void combosSinSeleccionYConLaDescripcionDeCadaCatalogo() throws Exception {
        assertNull(consultas.rellenarComboProvincias().getSelectedItem());
        // searchSelectedItem(2) finds the entry whose code is 2. Its toString is the description
        // the user sees.
        assertEquals("24 - 230 (1500W)", consultas.rellenarComboTipoInversor().searchSelectedItem(2).toString());
        assertEquals("12 - 250", consultas.rellenarComboTipoBateria().searchSelectedItem(2).toString());
        ResultSetComboBoxModel dc = consultas.rellenarComboElectrodomestico(Cargas.DC.toString());
        // Every appliance that the DC-filtered combo lists must be stored with DC current. Each
        // row is checked through its own code.
        for (int k = 0; k < dc.getSize(); k++) {
            assertEquals("DC", consultas.getCorrienteElectrodomestico(dc.getElementAt(k).getCodigo()));
        }
        // The unfiltered appliance catalogue has 11 entries, and province 4 has three
        // municipalities.
        assertEquals(11, consultas.rellenarComboElectrodomestico().getSize());
        assertEquals(3, consultas.rellenarComboMunicipios(4).getSize());
    }
}
