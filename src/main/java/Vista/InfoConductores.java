/*
 * A table model showing only the cable segments marked available, one row per segment, with name,
 * length and cross-section columns. The constructor filters the given list once.
 */
package Vista;

import Modelo.TramoCableado;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoConductores extends InfoTabla {

    private List _tramosDisponibles = new ArrayList();
    
    InfoConductores(String[] nombreColumnas, List distancias) {
        super(nombreColumnas);
        
        //Obtenemos los tramos disponibles de cableado.
        Iterator iterator = distancias.iterator();
        while (iterator.hasNext()) {
            TramoCableado tramo = (TramoCableado) iterator.next();
            // Availability is read only here, so a segment switched on or off later does not
            // appear or vanish unless a new model is built.
            if (tramo.get_disponible()) {
                _tramosDisponibles.add(tramo);
            }
        }
    }

    public int getRowCount() {
        return _tramosDisponibles.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((rowIndex >= 0) && (rowIndex < this.getRowCount()) && (columnIndex >= 0) && (columnIndex < this.getColumnCount())) {
            // Rows follow the order of the filtered list, which keeps the order of the list passed
            // in.
            TramoCableado tramo = (TramoCableado) _tramosDisponibles.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return tramo.get_nombre();
                case 1:
                    return _formatearDecimales.format(tramo.get_longitud());
                case 2:
                    return _formatearDecimales.format(tramo.get_seccion());
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
    
}
