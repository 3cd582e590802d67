/*
 * Drives the real window through Aplicacion to check the PDF report and the saving and reopening
 * of an installation as XML. Each test builds its installation by going through the wizard and
 * writes its files into a JUnit temporary folder. The app field lets cerrar dispose whatever
 * window is still open after each test, including one left by a failed assertion.
 */
package proyecto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Instalacion;
import Modelo.TramoCableado;

import Vista.DatosEspecificosInstalacion;
import Vista.Vista_2;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 10 and 11: the PDF report, and Archivo > Guardar / Abrir.
 */
class ArchivoTest {

    /**
     * JUnit creates this folder fresh for each test and deletes it afterwards, so no PDF or XML
     * file lasts beyond its test.
     */
    @TempDir
    Path carpeta;

    /**
     * Set by each test so that cerrar can close its windows. While it is null there is nothing to
     * close.
     */
    private Aplicacion app;

    /**
     * Runs even when an assertion fails, so the window of a failed test does not stay open for the
     * next test.
     */
    @AfterEach
    void cerrar() throws Exception {
        if (app != null) {
            app.cerrar();
        }
    }

    @Test
    void generaElInformePdfDeCadaCategoria() throws Exception {
        // Each row holds a category and then two section headings its report must contain.
        // Conductors are section 9 for FV, 8 for Eol and 10 for Mixt.
        String[][] casos = {{"FV", "5. Paneles Fotovoltaicos", "9. Conductores"},
            {"Eol", "5. Aerogeneradores", "8. Conductores"},
            {"Mixt", "7. Aerogeneradores", "10. Conductores"}};
        for (String[] caso : casos) {
            app = Aplicacion.instalacion(caso[0]);
            File pdf = carpeta.resolve(caso[0] + ".pdf").toFile();
            String texto = generarPdf(pdf.getPath());
            for (String seccion : new String[]{"1. Cliente", "Ana Ruiz", "3. Instalación", "Níjar (Almería)", "4. Consumo diario", caso[1], caso[2]}) {
                assertTrue(texto.contains(seccion), caso[0] + ": " + seccion);
            }
            // Each category's window is closed before the next category opens a new one.
            app.cerrar();
        }
        // Cleared so that the AfterEach method does not close the last window a second time.
        app = null;
    }

    @Test
    void unaRutaQueNoSePuedeEscribirMuestraElError() throws Exception {
        app = Aplicacion.instalacion("FV");
        // The folders in this path do not exist, so the report cannot be written there.
        String ruta = carpeta.resolve("no/existe/informe.pdf").toString();
        Aplicacion.enEDT(() -> { ((JTextField) Aplicacion.campo(app.vista.get_resultados(), "_field_urlFicheroPdf")).setText(ruta); return null; });
        // With null, a file chooser would be cancelled. Here an option pane is expected instead,
        // and its message is returned.
        String mensaje = Aplicacion.conDialogo(null, () -> {
            ((javax.swing.JButton) Aplicacion.campo(app.vista.get_resultados(), "_boton_generarPDF")).doClick();
            return null;
        });
        assertTrue(mensaje.startsWith("FALLO en la apertura del archivo pdf."), mensaje);
    }

    @Test
    void guardarYAbrirDevuelvenLaMismaInstalacion() throws Exception {
        app = Aplicacion.hastaConsumo("FV", Aplicacion.AC_Y_DC, true);
        app.anadirElectrodomestico("Frigorífico");
        app.anadirElectrodomestico("Bombilla LED 12 V");
        app.siguiente();
        DatosEspecificosInstalacion e = app.vista.get_datosEspecificosInstalacion();
        app.panelYRegulador();
        app.fijar(e, "_spin_cantidadPanelesFV", 6);
        app.fijar(e, "_spin_orientacionPanelesFV", 10);
        app.fijar(e, "_spin_inclinacionPanelesFV", 30);
        app.siguiente();
        app.inversorYBateria();
        app.finalizar();
        File guardado = carpeta.resolve("instalacion.xml").toFile();
        File otraVez = carpeta.resolve("otra.xml").toFile();
        File porDefecto = new File("ejemplo.xml");
        // Deleted first, so that its absence after the cancelled Guardar shows that cancelling
        // wrote nothing, not even this file in the working directory.
        porDefecto.delete();
        app.menu("_mArchivoGuardar", null);
        assertFalse(porDefecto.exists());
        app.menu("_mArchivoGuardar", guardado);
        app.menu("_mArchivoAbrir", guardado);
        // Abrir replaces the controller's window. From here on app.vista still points to the old
        // window, so the checks use nueva.
        Vista_2 nueva = app.ventana();
        assertNotSame(app.vista, nueva);
        app.menu("_mArchivoGuardar", otraVez);
        // Saving the reopened installation must produce the same text as the first save.
        assertEquals(Files.readString(guardado.toPath()), Files.readString(otraVez.toPath()));

        Instalacion i = app.instalacion();
        assertEquals("Ana", nueva.get_datosPersonales().getNombreCliente());
        assertEquals("Níjar", nueva.get_datosInstalacion().getMunicipioNombre());
        assertEquals(i.get_panelFV().get_numTotalModulos() + "", ((javax.swing.JLabel) Aplicacion.campo(nueva.get_resultados(), "_etiq_totalModulos")).getText());
        e = nueva.get_datosEspecificosInstalacion();
        assertEquals(6, app.valor(e, "_spin_cantidadPanelesFV"));
        assertEquals(10, app.valor(e, "_spin_orientacionPanelesFV"));
        assertEquals(30, app.valor(e, "_spin_inclinacionPanelesFV"));

        float consumoInvierno = i.get_consumo().get_consumoMedioDiario()[0];
        // Deleting the first row of the winter table must remove that use from months 0, 1 and 11.
        // It must also lower each of those months below the winter consumption measured before.
        app.clicFila(nueva.get_datosConsumo(), "_tabla_consumoElectrodomesticos1", 0);
        app.pulsar(nueva.get_datosConsumo(), "_boton_Borrar1");
        for (int mes : new int[]{0, 1, 11}) {
            assertEquals(1, i.get_consumo().get_electrodomesticos()[mes].get_listaElectrodomesticos().size());
            assertTrue(i.get_consumo().get_consumoMedioDiario()[mes] < consumoInvierno);
        }

        // Four clicks on Siguiente bring the reopened window to the step whose battery voltage
        // combo is used next.
        for (int paso = 0; paso < 4; paso++) {
            app.siguiente();
        }
        app.elegir(nueva.get_datosElementosAuxiliares(), "_combo_tensionNominalBateria", "48");
        app.finalizar();
        assertTrue(nueva.get_resultados().isVisible());
        // The section at index 2 of the list must take the 48 V chosen after reopening, which
        // shows the reopened window still updates the model.
        TramoCableado reguladorBaterias = (TramoCableado) i.get_conductores().get_tramos().get_listaTramos().get(2);
        assertEquals(48f, reguladorBaterias.get_tension());
    }

    /**
     * Types the path into the results field and clicks the generate button. Then it reads back the
     * text of every page, which the PDF reader numbers from 1.
     */
    private String generarPdf(String ruta) throws Exception {
        Aplicacion.enEDT(() -> { ((JTextField) Aplicacion.campo(app.vista.get_resultados(), "_field_urlFicheroPdf")).setText(ruta); return null; });
        app.pulsar(app.vista.get_resultados(), "_boton_generarPDF");
        PdfReader lector = new PdfReader(ruta);
        PdfTextExtractor extractor = new PdfTextExtractor(lector);
        StringBuilder texto = new StringBuilder();
        for (int pagina = 1; pagina <= lector.getNumberOfPages(); pagina++) {
            texto.append(extractor.getTextFromPage(pagina)).append('\n');
        }
        return texto.toString();
    }
}
