/*
 * Checks how the program starts and ends: the first window's state, a missing database, three ways
 * to exit, and SimpleThread opening a given installation. Exits are run in a separate JVM through
 * Lanzador with an action argument, because they end the whole process. The child's combined
 * output goes to a temporary file, and the test searches that file for the expected messages.
 */
package proyecto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Modelo.Instalacion;

import Vista.Vista_2;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 1, 12 and 13: start, exit and SimpleThread.
 */
class ArranqueTest {

    @Test
    void abreLaVentanaPrincipalEnDatosPersonales() throws Exception {
        // The window opens on the personal data step. Atrás is disabled, Finalizar is hidden, and
        // Salir, Atrás and Siguiente each show an icon.
        Aplicacion app = Aplicacion.abrir();
        Vista_2 v = app.vista;
        assertTrue(Aplicacion.enEDT(() -> v.isShowing()));
        assertFalse(v.getTitle().isEmpty());
        assertTrue(v.get_datosPersonales().isShowing());
        assertFalse(v.get_datosInstalacion().isVisible());
        assertFalse(v.get_resultados().isVisible());
        assertEquals("Archivo", v.getMenuBar().getMenu(0).getLabel());
        for (String boton : new String[]{"_bSal", "_bAtr", "_bSig"}) {
            JButton b = Aplicacion.campo(v, boton);
            assertTrue(b.isShowing(), boton);
            assertNotNull(b.getIcon(), boton);
        }
        assertFalse(((JButton) Aplicacion.campo(v, "_bAtr")).isEnabled());
        assertFalse(((JButton) Aplicacion.campo(v, "_bFin")).isShowing());
        app.cerrar();
    }

    @Test
    void sinBaseDeDatosAvisaYTermina(@TempDir Path vacia) throws Exception {
        // The child runs in an empty temporary folder, so the database cannot be found there. It
        // must still print the warning and end with status 0.
        String salida = ejecutar(vacia.toFile(), "dialogo");
        assertTrue(salida.contains("MENSAJE: Falta la Base de Datos."), salida);
    }

    @Test
    void salirMenuYCierreTerminanYCierranLaBaseDeDatos() throws Exception {
        for (String accion : new String[]{"salir", "menu", "cerrar"}) {
            // The child runs in the test's working directory, where the database is found. Each of
            // the three ways out must print the message that closes the connection.
            String salida = ejecutar(new File("."), accion);
            assertTrue(salida.contains("Conexion a la Base de Datos SQLite finalizada"), accion + ": " + salida);
        }
    }

    @Test
    void simpleThreadAbreLaInstalacionEnSuVentana() throws Exception {
        Instalacion ins = new Instalacion();
        ins.get_cliente().set_nombre("Pilar");
        ins.get_lugarInstalacion().set_numDiasAutonomia(6);
        SimpleThread hilo = new SimpleThread("instalacion", ins);
        hilo.start();
        // Waits at most 20 seconds for the thread to finish.
        hilo.join(20000);
        // SimpleThread opens a window of its own that no Aplicacion holds, so the test picks it
        // out among all frames by the client name set above.
        Vista_2 ventana = Aplicacion.enEDT(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Vista_2 && f.isShowing() && ((Vista_2) f).get_datosPersonales().getNombreCliente().equals("Pilar")) {
                    return (Vista_2) f;
                }
            }
            return null;
        });
        assertNotNull(ventana);
        assertEquals(6, ventana.get_datosInstalacion().getNumDiasAutonomia());
        Aplicacion.enEDT(() -> { ventana.dispose(); return null; });
    }

    /** Runs the program in its own JVM in that folder; it must end by itself, with status 0. */
    private static String ejecutar(File carpeta, String accion) throws Exception {
        // Standard output and standard error are merged into this file, so both messages and
        // errors can be searched.
        File salida = File.createTempFile("salida", ".txt");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), Lanzador.class.getName(), accion)
                .directory(carpeta).redirectErrorStream(true).redirectOutput(salida).start();
        // The wait is bounded at 60 seconds and a hung child is killed. The output is read
        // afterwards, so the failure message shows what the child printed.
        boolean termino = p.waitFor(60, TimeUnit.SECONDS);
        if (!termino) {
            p.destroyForcibly();
        }
        String texto = new String(Files.readAllBytes(salida.toPath()), StandardCharsets.UTF_8);
        assertTrue(termino, accion + " no termina: " + texto);
        assertEquals(0, p.exitValue(), texto);
        return texto;
    }
}
