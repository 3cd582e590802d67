package proyecto;

import Controlador.Controlador_2;

import Modelo.Instalacion;
import Modelo.ModeloInterface;
import Modelo.Modelo_2;

import Vista.Vista_2;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The program started in this JVM as proyecto_2 starts it (model, then controller, which opens the
 * window), and a user's hands on its window: typing, choosing, clicking. Every action runs on the
 * event thread.
 */
class Aplicacion {

    final ModeloInterface modelo;
    final Controlador_2 controlador;
    final Vista_2 vista;

    private Aplicacion() throws Exception {
        modelo = new Modelo_2();
        controlador = enEDT(() -> new Controlador_2(modelo));
        vista = campo(controlador, "_vista");
    }

    static Aplicacion abrir() throws Exception {
        return new Aplicacion();
    }

    /** The window the controller shows now (Archivo > Abrir replaces it). */
    Vista_2 ventana() {
        return campo(controlador, "_vista");
    }

    Instalacion instalacion() {
        return modelo.get_instalacion();
    }

    void cerrar() throws Exception {
        enEDT(() -> { ventana().dispose(); vista.dispose(); return null; });
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(objeto);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(nombre, ex);
        }
    }

    static <T> T enEDT(Callable<T> accion) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado.set(accion.call());
            } catch (Exception ex) {
                error.set(ex);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return resultado.get();
    }

    // ACCIONES DEL USUARIO

    /** Clicks a button of the window (_bSig, _bAtr, _bFin) or of a panel. */
    void pulsar(Object panel, String boton) throws Exception {
        enEDT(() -> { ((AbstractButton) campo(panel, boton)).doClick(); return null; });
    }

    void siguiente() throws Exception {
        pulsar(ventana(), "_bSig");
    }

    /** Archivo > Abrir, Guardar (_mArchivoAbrir, _mArchivoGuardar), answering the file chooser with that file (null cancels it). */
    void menu(String opcion, File fichero) throws Exception {
        java.awt.MenuItem item = campo(ventana(), opcion);
        conDialogo(fichero, () -> {
            item.dispatchEvent(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getLabel()));
            return null;
        });
    }

    String barraEstado() throws Exception {
        return enEDT(() -> ((javax.swing.JLabel) campo(ventana(), "_barra")).getText());
    }

    /** Types the text at the caret, key by key, as the keyboard does. */
    void teclear(Object panel, String campoTexto, String texto) throws Exception {
        JTextField f = campo(panel, campoTexto);
        for (char c : texto.toCharArray()) {
            enEDT(() -> {
                long t = System.currentTimeMillis();
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, t, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, c));
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, t, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
                return null;
            });
        }
    }

    /** Presses a key with no character, such as Backspace. */
    void tecla(Object panel, String campoTexto, int codigo) throws Exception {
        JTextField f = campo(panel, campoTexto);
        enEDT(() -> {
            long t = System.currentTimeMillis();
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** Opens the combo's list, clicks the entry shown with that text and the list closes. */
    void elegir(Object panel, String combo, String texto) throws Exception {
        JComboBox<?> c = campo(panel, combo);
        enEDT(() -> {
            for (int i = 0; i < c.getItemCount(); i++) {
                if (c.getItemAt(i).toString().equals(texto)) {
                    c.firePopupMenuWillBecomeVisible();
                    c.setSelectedIndex(i);
                    c.firePopupMenuWillBecomeInvisible();
                    return null;
                }
            }
            throw new IllegalArgumentException(combo + " no lista " + texto);
        });
    }

    /** Types a name in an editable combo and presses Enter. */
    void escribirEnCombo(Object panel, String combo, String texto) throws Exception {
        JComboBox<?> c = campo(panel, combo);
        enEDT(() -> {
            JTextField editor = (JTextField) c.getEditor().getEditorComponent();
            editor.setText(texto);
            editor.postActionEvent();
            return null;
        });
    }

    void fijar(Object panel, String spinner, Object valor) throws Exception {
        enEDT(() -> { ((JSpinner) campo(panel, spinner)).setValue(valor); return null; });
    }

    Object valor(Object panel, String spinner) throws Exception {
        return enEDT(() -> ((JSpinner) campo(panel, spinner)).getValue());
    }

    /** Clicks a row of a table. */
    void clicFila(Object panel, String tabla, int fila) throws Exception {
        JTable t = campo(panel, tabla);
        enEDT(() -> {
            java.awt.Rectangle r = t.getCellRect(fila, 0, true);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 1, r.y + 1, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    // PASOS DEL ASISTENTE

    void datosPersonales() throws Exception {
        teclear(vista.get_datosPersonales(), "_field_nombreCliente", "Ana");
        teclear(vista.get_datosPersonales(), "_field_apellidosCliente", "Ruiz");
        teclear(vista.get_datosPersonales(), "_field_nombreEmpresa", "Solar Sur");
        siguiente();
    }

    /** Adds a catalogue appliance for all the seasons. */
    void anadirElectrodomestico(String nombre) throws Exception {
        elegir(vista.get_datosConsumo(), "_combo_nombreElectrodomestico", nombre);
        pulsar(vista.get_datosConsumo(), "_boton_anadir");
    }

    void panelYRegulador() throws Exception {
        elegir(vista.get_datosEspecificosInstalacion(), "_combo_tipoPanelFV", "Policristalino 250 W");
        elegir(vista.get_datosEspecificosInstalacion(), "_combo_tipoReguladorFV", "Regulador MPPT 45 A");
    }

    void aerogenerador() throws Exception {
        elegir(vista.get_datosEspecificosInstalacion(), "_combo_tipoAerogenerador", "Aerogenerador 1000 W");
    }

    void inversorYBateria() throws Exception {
        elegir(vista.get_datosElementosAuxiliares(), "_combo_tipoInversor", "24 - 230 (1500W)");
        elegir(vista.get_datosElementosAuxiliares(), "_combo_tipoBateria", "12 - 250");
    }

    void finalizar() throws Exception {
        pulsar(ventana(), "_bFin");
    }

    static final String AC_Y_DC = "Vivienda aislada con cargas AC y DC";

    /**
     * Up to the consumption step: personal data, Níjar, the category (FV, Eol or Mixt) and its
     * type, in check mode if asked.
     */
    static Aplicacion hastaConsumo(String categoria, String tipo, boolean comprobacion) throws Exception {
        Aplicacion app = abrir();
        app.datosPersonales();
        if (comprobacion) {
            app.pulsar(app.vista.get_datosInstalacion(), "_opc_si");
        }
        app.elegir(app.vista.get_datosInstalacion(), "_combo_municipioInst", "Níjar");
        app.pulsar(app.vista.get_datosInstalacion(), "_opc_instalacion" + categoria);
        app.elegir(app.vista.get_datosInstalacion(), "_combo_tipoInst" + categoria, tipo);
        app.siguiente();
        return app;
    }

    /**
     * A whole installation of that category with AC and DC loads (a fridge, a lamp and the other
     * appliances given), up to the results screen.
     */
    static Aplicacion instalacion(String categoria, String... otrosEquipos) throws Exception {
        Aplicacion app = hastaConsumo(categoria, AC_Y_DC, false);
        app.anadirElectrodomestico("Frigorífico");
        app.anadirElectrodomestico("Bombilla LED 12 V");
        for (String equipo : otrosEquipos) {
            app.anadirElectrodomestico(equipo);
        }
        app.siguiente();
        if (!categoria.equals("Eol")) {
            app.panelYRegulador();
        }
        if (!categoria.equals("FV")) {
            app.aerogenerador();
        }
        app.siguiente();
        app.inversorYBateria();
        app.finalizar();
        return app;
    }

    // DIÁLOGOS

    /**
     * Waits for the modal dialog that the action opens, answers it and gives back the message of an
     * option pane, or approves a file chooser on the given file (cancels it for null).
     */
    static String conDialogo(File fichero, Callable<?> accion) throws Exception {
        AtomicReference<String> mensaje = new AtomicReference<>();
        Thread vigilante = new Thread(() -> {
            while (mensaje.get() == null) {
                try {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                JFileChooser chooser = buscar(w, JFileChooser.class);
                                JOptionPane pane = buscar(w, JOptionPane.class);
                                if (chooser != null && fichero == null) {
                                    chooser.cancelSelection();
                                    mensaje.set("");
                                } else if (chooser != null) {
                                    chooser.setSelectedFile(fichero);
                                    chooser.approveSelection();
                                    mensaje.set("");
                                } else if (pane != null) {
                                    mensaje.set(String.valueOf(pane.getMessage()));
                                    w.dispose();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        vigilante.setDaemon(true);
        vigilante.start();
        enEDT(accion);
        vigilante.join(10000);
        return mensaje.get();
    }

    static <T> T buscar(java.awt.Container c, Class<T> tipo) {
        for (java.awt.Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo)) {
                return tipo.cast(hijo);
            }
            if (hijo instanceof java.awt.Container) {
                T t = buscar((java.awt.Container) hijo, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
