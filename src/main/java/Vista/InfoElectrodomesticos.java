/*
 * A table model giving one row per appliance use in the given list, with six columns read straight
 * from its getters. The list is kept by reference, so rows added to it show once tablaCambiada is
 * called.
 */
package Vista;

import Modelo.UsoElectrodomestico;

import java.util.List;

public class InfoElectrodomesticos extends InfoTabla{

    private List _electrodomesticos;
    
    InfoElectrodomesticos(String[] nombreColumnas, List electrodomesticos) {
        super(nombreColumnas);
        _electrodomesticos = electrodomesticos;
    }

    public int getRowCount() {
        return _electrodomesticos.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((rowIndex >= 0) && (rowIndex < this.getRowCount()) && (columnIndex >= 0) && (columnIndex < this.getColumnCount())) {
            // Unlike the other models, these values are returned unformatted, so the table renders
            // them with its default cell renderers.
            UsoElectrodomestico elec = (UsoElectrodomestico) _electrodomesticos.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return elec.get_cantidad();
                case 1:
                    return elec.get_nombre();
                case 2:
                    return elec.get_corriente();
                case 3:
                    return elec.get_potenciaW();
                case 4:
                    return elec.get_horasFuncionamientoDia();
                case 5:
                    return elec.get_energiaWh();
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
}
