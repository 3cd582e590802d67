package Vista;

import Controlador.CRM;
import Controlador.ObservadorCambioCRM;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Barra de estado bajo los botones: muestra el último mensaje enviado con CRM.nuevoMensaje, y queda
 * vacía cuando el mensaje es "".
 */
public class BarraEstado extends JLabel implements ObservadorCambioCRM {

    public BarraEstado() {
        setForeground(Color.RED);
        // Altura fija, para que la ventana no cambie de tamaño al aparecer un mensaje.
        setPreferredSize(new Dimension(1, 20));
    }

    @Override
    public void CRMcambiado() {
        setText(CRM.getMensaje().toString());
    }

}
